/*
 * Fills four fields of an existing TrialActivity: errors, login manager, billing manager and
 * subscription manager. The first three go through the static helpers of
 * BaseActivity_MembersInjector, so that code decides how they are stored. Only the subscription
 * manager is assigned here, through this class's own helper. Each provider is queried once per
 * injectMembers call.
 */
package com.prineno.landing;

import com.prineno.BaseActivity_MembersInjector;
import com.prineno.Errors;
import com.prineno.iab.BillingManager;
import com.prineno.subscriptions.SubscriptionManager;
import com.prineno.user.LoginManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrialActivity_MembersInjector implements MembersInjector<TrialActivity> {
  private final Provider<Errors> errorsProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public TrialActivity_MembersInjector(
      Provider<Errors> errorsProvider, Provider<LoginManager> loginManagerProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.errorsProvider = errorsProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  public static MembersInjector<TrialActivity> create(
      Provider<Errors> errorsProvider, Provider<LoginManager> loginManagerProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new TrialActivity_MembersInjector(
        errorsProvider, loginManagerProvider, billingManagerProvider, subscriptionManagerProvider);
  }

  @Override
  public void injectMembers(TrialActivity instance) {
    // The shared fields are set first, in the order errors, login manager, billing manager, and
    // the subscription manager comes last. A failing provider leaves every field after it unset.
    BaseActivity_MembersInjector.injectErrors(instance, errorsProvider.get());
    BaseActivity_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    BaseActivity_MembersInjector.injectBillingManager(instance, billingManagerProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
  }

  /**
   * Replaces any earlier value. The activity cannot rely on this field before injectMembers has
   * run.
   */
  public static void injectSubscriptionManager(
      TrialActivity instance, SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }
}
