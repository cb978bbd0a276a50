/*
 * Dagger factory for LaunchCountCoordinator, which needs a LoginManager, a SubscriptionManager,
 * Analytics and an RxSharedPreferences. create wraps four providers; get pulls one value from each
 * and hands them to newInstance, which calls the constructor in the same order. Each get yields a
 * new coordinator.
 */
package com.prineno.analytics;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.prineno.subscriptions.SubscriptionManager;
import com.prineno.user.LoginManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchCountCoordinator_Factory implements Factory<LaunchCountCoordinator> {
  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<RxSharedPreferences> prefsProvider;

  public LaunchCountCoordinator_Factory(
      Provider<LoginManager> loginManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<Analytics> analyticsProvider, Provider<RxSharedPreferences> prefsProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LaunchCountCoordinator get() {
    // Each provider is asked exactly once per get. A provider that builds new objects therefore
    // gives every coordinator its own dependency, while a provider that returns a shared instance
    // gives them all the same one.
    return newInstance(
        loginManagerProvider.get(), subscriptionManagerProvider.get(), analyticsProvider.get(),
        prefsProvider.get());
  }

  public static LaunchCountCoordinator_Factory create(
      Provider<LoginManager> loginManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<Analytics> analyticsProvider, Provider<RxSharedPreferences> prefsProvider) {
    return new LaunchCountCoordinator_Factory(
        loginManagerProvider, subscriptionManagerProvider, analyticsProvider, prefsProvider);
  }

  /**
   * Constructs the coordinator straight from values already resolved, bypassing the providers.
   */
  public static LaunchCountCoordinator newInstance(
      LoginManager loginManager, SubscriptionManager subscriptionManager, Analytics analytics,
      RxSharedPreferences prefs) {
    return new LaunchCountCoordinator(loginManager, subscriptionManager, analytics, prefs);
  }
}
