/*
 * Supplies a Function1 from Application to Unit that AnalyticsModule's
 * launchCountInitializer$app_babypicsRelease builds from a LaunchCountCoordinator. The factory
 * stores only the module and the coordinator provider, and it asks the provider for a coordinator
 * each time get is called. The returned function is not run here; it takes effect only when some
 * caller invokes it with an Application.
 */
package com.prineno.analytics;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnalyticsModule_LaunchCountInitializer$app_babypicsReleaseFactory
    implements Factory<Function1<Application, Unit>> {
  private final AnalyticsModule module;

  private final Provider<LaunchCountCoordinator> launchCountCoordinatorProvider;

  public AnalyticsModule_LaunchCountInitializer$app_babypicsReleaseFactory(
      AnalyticsModule module,
      Provider<LaunchCountCoordinator> launchCountCoordinatorProvider) {
    this.module = module;
    this.launchCountCoordinatorProvider = launchCountCoordinatorProvider;
  }

  @Override
  public Function1<Application, Unit> get() {
    // The coordinator is fetched before the module method is called, so if the provider throws,
    // the module method never runs.
    return launchCountInitializer$app_babypicsRelease(
        module, launchCountCoordinatorProvider.get());
  }

  public static AnalyticsModule_LaunchCountInitializer$app_babypicsReleaseFactory create(
      AnalyticsModule module,
      Provider<LaunchCountCoordinator> launchCountCoordinatorProvider) {
    return new AnalyticsModule_LaunchCountInitializer$app_babypicsReleaseFactory(
        module, launchCountCoordinatorProvider);
  }

  public static Function1<Application, Unit> launchCountInitializer$app_babypicsRelease(
      AnalyticsModule instance, LaunchCountCoordinator launchCountCoordinator) {
    // A null function from the module throws NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(
        instance.launchCountInitializer$app_babypicsRelease(launchCountCoordinator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
