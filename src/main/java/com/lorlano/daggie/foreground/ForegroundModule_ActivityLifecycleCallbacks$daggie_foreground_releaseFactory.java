/*
 * Provides one Application.ActivityLifecycleCallbacks that ForegroundModule builds from a
 * ForegroundModule.Tracker. Each get() first pulls a Tracker from trackerProvider and passes it to
 * the module method. These callbacks and anything else drawing on the same provider share one
 * Tracker only when that provider returns the same instance each time.
 */
package com.lorlano.daggie.foreground;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForegroundModule_ActivityLifecycleCallbacks$daggie_foreground_releaseFactory implements Factory<Application.ActivityLifecycleCallbacks> {
  private final ForegroundModule module;

  private final Provider<ForegroundModule.Tracker> trackerProvider;

  public ForegroundModule_ActivityLifecycleCallbacks$daggie_foreground_releaseFactory(ForegroundModule module, Provider<ForegroundModule.Tracker> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public Application.ActivityLifecycleCallbacks get() {
    // The Tracker is fetched here, before the module method runs, on every call.
    return activityLifecycleCallbacks$daggie_foreground_release(module, trackerProvider.get());
  }

  public static ForegroundModule_ActivityLifecycleCallbacks$daggie_foreground_releaseFactory create(ForegroundModule module, Provider<ForegroundModule.Tracker> trackerProvider) {
    return new ForegroundModule_ActivityLifecycleCallbacks$daggie_foreground_releaseFactory(module, trackerProvider);
  }

  public static Application.ActivityLifecycleCallbacks activityLifecycleCallbacks$daggie_foreground_release(ForegroundModule instance, ForegroundModule.Tracker tracker) {
    return Preconditions.checkNotNull(instance.activityLifecycleCallbacks$daggie_foreground_release(tracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
