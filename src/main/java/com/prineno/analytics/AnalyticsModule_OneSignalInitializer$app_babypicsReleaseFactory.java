/*
 * Supplies a Function1 from Application to Unit from AnalyticsModule's
 * oneSignalInitializer$app_babypicsRelease, which takes no arguments. Every get calls the module
 * method again, and this factory does no caching.
 */
package com.prineno.analytics;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnalyticsModule_OneSignalInitializer$app_babypicsReleaseFactory
    implements Factory<Function1<Application, Unit>> {
  private final AnalyticsModule module;

  public AnalyticsModule_OneSignalInitializer$app_babypicsReleaseFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public Function1<Application, Unit> get() {
    return oneSignalInitializer$app_babypicsRelease(module);
  }

  public static AnalyticsModule_OneSignalInitializer$app_babypicsReleaseFactory create(
      AnalyticsModule module) {
    return new AnalyticsModule_OneSignalInitializer$app_babypicsReleaseFactory(module);
  }

  public static Function1<Application, Unit> oneSignalInitializer$app_babypicsRelease(
      AnalyticsModule instance) {
    // The function is only returned, not invoked. A null from the module causes
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.oneSignalInitializer$app_babypicsRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
