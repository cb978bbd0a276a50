package com.lorlano.daggie;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InitializerModule_DefaultOrderedInitializers$app_babypicsReleaseFactory implements Factory<Set<Ordered<Function1<Application, Unit>>>> {
  private final InitializerModule module;

  public InitializerModule_DefaultOrderedInitializers$app_babypicsReleaseFactory(InitializerModule module) {
    this.module = module;
  }

  @Override
  public Set<Ordered<Function1<Application, Unit>>> get() {
    return defaultOrderedInitializers$app_babypicsRelease(module);
  }

  public static InitializerModule_DefaultOrderedInitializers$app_babypicsReleaseFactory create(InitializerModule module) {
    return new InitializerModule_DefaultOrderedInitializers$app_babypicsReleaseFactory(module);
  }

  public static Set<Ordered<Function1<Application, Unit>>> defaultOrderedInitializers$app_babypicsRelease(InitializerModule instance) {
    return Preconditions.checkNotNull(instance.defaultOrderedInitializers$app_babypicsRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
