/*
 * Builds ReceiptLoginCoordinator instances for Dagger from four providers: a Context, the app's
 * LoginManager, a SubscriptionManager and a LegacyController. The providers are stored as given
 * and asked for values only inside get, so each get call fetches all four dependencies at that
 * moment and passes them to the constructor through newInstance. create does the same wiring as
 * the public constructor. newInstance lets a caller that already holds the four objects build a
 * coordinator without any providers.
 */
package com.prineno.subscriptions;

import android.content.Context;

import com.prineno.api.LegacyController;
import com.prineno.user.LoginManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiptLoginCoordinator_Factory implements Factory<ReceiptLoginCoordinator> {
  private final Provider<Context> contextProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<LegacyController> legacyControllerProvider;

  public ReceiptLoginCoordinator_Factory(
      Provider<Context> contextProvider, Provider<LoginManager> loginManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<LegacyController> legacyControllerProvider) {
    this.contextProvider = contextProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.legacyControllerProvider = legacyControllerProvider;
  }

  @Override
  public ReceiptLoginCoordinator get() {
    // Each call asks every provider again, so whether coordinators share dependencies with other
    // objects depends on how those providers are scoped, not on this factory.
    return newInstance(
        contextProvider.get(), loginManagerProvider.get(), subscriptionManagerProvider.get(),
        legacyControllerProvider.get());
  }

  public static ReceiptLoginCoordinator_Factory create(
      Provider<Context> contextProvider, Provider<LoginManager> loginManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<LegacyController> legacyControllerProvider) {
    return new ReceiptLoginCoordinator_Factory(
        contextProvider, loginManagerProvider, subscriptionManagerProvider,
        legacyControllerProvider);
  }

  public static ReceiptLoginCoordinator newInstance(
      Context context, LoginManager loginManager, SubscriptionManager subscriptionManager,
      LegacyController legacyController) {
    return new ReceiptLoginCoordinator(
        context, loginManager, subscriptionManager, legacyController);
  }
}
