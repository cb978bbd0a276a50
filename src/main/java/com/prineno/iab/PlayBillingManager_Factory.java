/*
 * Builds PlayBillingManager objects from four providers: an Application, Analytics, an Observable
 * of Boolean passed as foregrounded, and a list of Sku values. get resolves the four providers in
 * that order and hands the values to newInstance, which runs the PlayBillingManager constructor,
 * so every call creates a new manager.
 */
package com.prineno.iab;

import android.app.Application;

import com.prineno.analytics.Analytics;

import dagger.internal.Factory;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Provider;

public final class PlayBillingManager_Factory implements Factory<PlayBillingManager> {
  private final Provider<Application> appProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Observable<Boolean>> foregroundedProvider;

  /**
   * The list goes to the manager exactly as the provider returns it. This factory neither copies
   * nor inspects it, so an empty list reaches the manager unchanged.
   */
  private final Provider<List<Sku>> skusProvider;

  public PlayBillingManager_Factory(
      Provider<Application> appProvider, Provider<Analytics> analyticsProvider,
      Provider<Observable<Boolean>> foregroundedProvider, Provider<List<Sku>> skusProvider) {
    this.appProvider = appProvider;
    this.analyticsProvider = analyticsProvider;
    this.foregroundedProvider = foregroundedProvider;
    this.skusProvider = skusProvider;
  }

  @Override
  public PlayBillingManager get() {
    return newInstance(
        appProvider.get(), analyticsProvider.get(), foregroundedProvider.get(), skusProvider.get());
  }

  public static PlayBillingManager_Factory create(
      Provider<Application> appProvider, Provider<Analytics> analyticsProvider,
      Provider<Observable<Boolean>> foregroundedProvider, Provider<List<Sku>> skusProvider) {
    return new PlayBillingManager_Factory(
        appProvider, analyticsProvider, foregroundedProvider, skusProvider);
  }

  public static PlayBillingManager newInstance(
      Application app, Analytics analytics, Observable<Boolean> foregrounded, List<Sku> skus) {
    return new PlayBillingManager(app, analytics, foregrounded, skus);
  }
}
