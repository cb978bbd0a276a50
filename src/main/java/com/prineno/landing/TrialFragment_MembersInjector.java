/*
 * Sets the six dependency fields of a TrialFragment that already exists, for a fragment built by
 * the platform instead of through a constructor. The constructor and create both store one
 * Provider per field. injectMembers pulls a value from each provider and passes it to the matching
 * static inject method, which writes that field on the fragment directly. The static methods also
 * work alone, so a caller can set one field with its own value and no providers.
 */
package com.prineno.landing;

import com.prineno.Errors;
import com.prineno.analytics.Analytics;
import com.prineno.iab.BillingManager;
import com.prineno.iab.Sku;
import com.prineno.subscriptions.SubscriptionManager;
import com.prineno.user.LoginManager;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class TrialFragment_MembersInjector implements MembersInjector<TrialFragment> {
  /**
   * Providers are queried on every injectMembers call, so the provider, not this class, decides
   * whether two fragments get the same object.
   */
  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<Errors> errorsProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * The fragment gets the very List reference this provider returns, because the assignment below
   * does not copy it.
   */
  private final Provider<List<Sku>> skusProvider;

  public TrialFragment_MembersInjector(
      Provider<BillingManager> billingManagerProvider, Provider<LoginManager> loginManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider, Provider<Errors> errorsProvider,
      Provider<Analytics> analyticsProvider, Provider<List<Sku>> skusProvider) {
    this.billingManagerProvider = billingManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.errorsProvider = errorsProvider;
    this.analyticsProvider = analyticsProvider;
    this.skusProvider = skusProvider;
  }

  /**
   * Static twin of the constructor that returns the injector as a MembersInjector, so callers
   * depend only on that interface.
   */
  public static MembersInjector<TrialFragment> create(
      Provider<BillingManager> billingManagerProvider, Provider<LoginManager> loginManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider, Provider<Errors> errorsProvider,
      Provider<Analytics> analyticsProvider, Provider<List<Sku>> skusProvider) {
    return new TrialFragment_MembersInjector(
        billingManagerProvider, loginManagerProvider, subscriptionManagerProvider, errorsProvider,
        analyticsProvider, skusProvider);
  }

  @Override
  public void injectMembers(TrialFragment instance) {
    // Fields are filled one at a time in this order: billing, login, subscription, errors,
    // analytics, then skus. If a provider throws partway, the fields above stay set and the ones
    // below keep their old values.
    injectBillingManager(instance, billingManagerProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectErrors(instance, errorsProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectSkus(instance, skusProvider.get());
  }

  public static void injectBillingManager(TrialFragment instance, BillingManager billingManager) {
    // This direct field write needs TrialFragment to keep the field non-private and in this
    // package. Renaming the field or making it private breaks this line.
    instance.billingManager = billingManager;
  }

  public static void injectLoginManager(TrialFragment instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectSubscriptionManager(
      TrialFragment instance, SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectErrors(TrialFragment instance, Errors errors) {
    instance.errors = errors;
  }

  public static void injectAnalytics(TrialFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectSkus(TrialFragment instance, List<Sku> skus) {
    instance.skus = skus;
  }
}
