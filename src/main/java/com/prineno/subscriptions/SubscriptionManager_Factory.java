/*
 * Builds SubscriptionManager instances for Dagger from a BillingManager provider and a provider of
 * a list of Sku values. get reads both providers on each call and hands the results to
 * newInstance, the single place that calls the constructor.
 */
package com.prineno.subscriptions;

import com.prineno.iab.BillingManager;
import com.prineno.iab.Sku;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class SubscriptionManager_Factory implements Factory<SubscriptionManager> {
  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<List<Sku>> skusProvider;

  public SubscriptionManager_Factory(
      Provider<BillingManager> billingManagerProvider, Provider<List<Sku>> skusProvider) {
    this.billingManagerProvider = billingManagerProvider;
    this.skusProvider = skusProvider;
  }

  @Override
  public SubscriptionManager get() {
    // Both values are fetched on every call, and the list reaches the constructor exactly as its
    // provider returned it.
    return newInstance(billingManagerProvider.get(), skusProvider.get());
  }

  public static SubscriptionManager_Factory create(
      Provider<BillingManager> billingManagerProvider, Provider<List<Sku>> skusProvider) {
    return new SubscriptionManager_Factory(billingManagerProvider, skusProvider);
  }

  public static SubscriptionManager newInstance(BillingManager billingManager, List<Sku> skus) {
    return new SubscriptionManager(billingManager, skus);
  }
}
