/*
 * Hands out a FirebaseCrashlytics obtained from AnalyticsModule's crashlytics$app_babypicsRelease
 * each time get is called. The factory takes no providers, only the module, so the value does not
 * depend on anything else in the graph.
 */
package com.prineno.analytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_Crashlytics$app_babypicsReleaseFactory implements Factory<FirebaseCrashlytics> {
  private final AnalyticsModule module;

  public AnalyticsModule_Crashlytics$app_babypicsReleaseFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public FirebaseCrashlytics get() {
    return crashlytics$app_babypicsRelease(module);
  }

  public static AnalyticsModule_Crashlytics$app_babypicsReleaseFactory create(AnalyticsModule module) {
    return new AnalyticsModule_Crashlytics$app_babypicsReleaseFactory(module);
  }

  public static FirebaseCrashlytics crashlytics$app_babypicsRelease(AnalyticsModule instance) {
    // A null from the module is rejected here with NullPointerException, so callers of get never
    // receive null.
    return Preconditions.checkNotNull(instance.crashlytics$app_babypicsRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
