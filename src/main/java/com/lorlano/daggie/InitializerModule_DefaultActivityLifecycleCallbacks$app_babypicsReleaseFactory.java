package com.lorlano.daggie;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class InitializerModule_DefaultActivityLifecycleCallbacks$app_babypicsReleaseFactory implements Factory<Set<Application.ActivityLifecycleCallbacks>> {
  private final InitializerModule module;

  public InitializerModule_DefaultActivityLifecycleCallbacks$app_babypicsReleaseFactory(InitializerModule module) {
    this.module = module;
  }

  @Override
  public Set<Application.ActivityLifecycleCallbacks> get() {
    return defaultActivityLifecycleCallbacks$app_babypicsRelease(module);
  }

  public static InitializerModule_DefaultActivityLifecycleCallbacks$app_babypicsReleaseFactory create(InitializerModule module) {
    return new InitializerModule_DefaultActivityLifecycleCallbacks$app_babypicsReleaseFactory(module);
  }

  public static Set<Application.ActivityLifecycleCallbacks> defaultActivityLifecycleCallbacks$app_babypicsRelease(InitializerModule instance) {
    return Preconditions.checkNotNull(instance.defaultActivityLifecycleCallbacks$app_babypicsRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
