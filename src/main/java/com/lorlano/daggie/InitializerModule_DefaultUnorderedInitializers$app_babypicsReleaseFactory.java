package com.lorlano.daggie;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InitializerModule_DefaultUnorderedInitializers$app_babypicsReleaseFactory implements Factory<Set<Function1<Application, Unit>>> {
  private final InitializerModule module;

  public InitializerModule_DefaultUnorderedInitializers$app_babypicsReleaseFactory(InitializerModule module) {
    this.module = module;
  }

  @Override
  public Set<Function1<Application, Unit>> get() {
    return defaultUnorderedInitializers$app_babypicsRelease(module);
  }

  public static InitializerModule_DefaultUnorderedInitializers$app_babypicsReleaseFactory create(InitializerModule module) {
    return new InitializerModule_DefaultUnorderedInitializers$app_babypicsReleaseFactory(module);
  }

  public static Set<Function1<Application, Unit>> defaultUnorderedInitializers$app_babypicsRelease(InitializerModule instance) {
    return Preconditions.checkNotNull(instance.defaultUnorderedInitializers$app_babypicsRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
