package com.lorlano.daggie;

import android.app.Application;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InitializerModule_Initializer$app_babypicsReleaseFactory implements Factory<Function1<Application, Unit>> {
  private final InitializerModule module;

  private final Provider<Set<Function1<Application, Unit>>> unorderedInitializersProvider;

  private final Provider<Set<Ordered<Function1<Application, Unit>>>> orderedInitializersProvider;

  private final Provider<Set<Application.ActivityLifecycleCallbacks>> activityLifecycleCallbacksProvider;

  public InitializerModule_Initializer$app_babypicsReleaseFactory(InitializerModule module, Provider<Set<Function1<Application, Unit>>> unorderedInitializersProvider, Provider<Set<Ordered<Function1<Application, Unit>>>> orderedInitializersProvider, Provider<Set<Application.ActivityLifecycleCallbacks>> activityLifecycleCallbacksProvider) {
    this.module = module;
    this.unorderedInitializersProvider = unorderedInitializersProvider;
    this.orderedInitializersProvider = orderedInitializersProvider;
    this.activityLifecycleCallbacksProvider = activityLifecycleCallbacksProvider;
  }

  @Override
  public Function1<Application, Unit> get() {
    return initializer$app_babypicsRelease(module, DoubleCheck.lazy(unorderedInitializersProvider), DoubleCheck.lazy(orderedInitializersProvider), DoubleCheck.lazy(activityLifecycleCallbacksProvider));
  }

  public static InitializerModule_Initializer$app_babypicsReleaseFactory create(InitializerModule module, Provider<Set<Function1<Application, Unit>>> unorderedInitializersProvider, Provider<Set<Ordered<Function1<Application, Unit>>>> orderedInitializersProvider, Provider<Set<Application.ActivityLifecycleCallbacks>> activityLifecycleCallbacksProvider) {
    return new InitializerModule_Initializer$app_babypicsReleaseFactory(module, unorderedInitializersProvider, orderedInitializersProvider, activityLifecycleCallbacksProvider);
  }

  public static Function1<Application, Unit> initializer$app_babypicsRelease(InitializerModule instance, Lazy<Set<Function1<Application, Unit>>> unorderedInitializers, Lazy<Set<Ordered<Function1<Application, Unit>>>> orderedInitializers, Lazy<Set<Application.ActivityLifecycleCallbacks>> activityLifecycleCallbacks) {
    return Preconditions.checkNotNull(instance.initializer$app_babypicsRelease(unorderedInitializers, orderedInitializers, activityLifecycleCallbacks), "Cannot return null from a non-@Nullable @Provides method");
  }
}
