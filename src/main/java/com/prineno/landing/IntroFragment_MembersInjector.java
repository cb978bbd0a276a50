/*
 * Fills five fields of an existing IntroFragment, each from its own provider: login manager,
 * subscription manager, feedback controller, receipt login coordinator and analytics. create
 * stores the providers. injectMembers then fetches and assigns the values one by one through
 * static helpers, one per field. Each helper can also be called alone to set a single field with a
 * value already in hand.
 */
package com.prineno.landing;

import com.prineno.analytics.Analytics;
import com.prineno.feedback.FeedbackController;
import com.prineno.subscriptions.ReceiptLoginCoordinator;
import com.prineno.subscriptions.SubscriptionManager;
import com.prineno.user.LoginManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroFragment_MembersInjector implements MembersInjector<IntroFragment> {
  /**
   * Only providers are stored, so nothing is fetched until injectMembers runs, and each run
   * fetches every value again.
   */
  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<FeedbackController> feedbackControllerProvider;

  private final Provider<ReceiptLoginCoordinator> receiptLoginCoordinatorProvider;

  private final Provider<Analytics> analyticsProvider;

  public IntroFragment_MembersInjector(
      Provider<LoginManager> loginManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<FeedbackController> feedbackControllerProvider,
      Provider<ReceiptLoginCoordinator> receiptLoginCoordinatorProvider,
      Provider<Analytics> analyticsProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.feedbackControllerProvider = feedbackControllerProvider;
    this.receiptLoginCoordinatorProvider = receiptLoginCoordinatorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<IntroFragment> create(
      Provider<LoginManager> loginManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<FeedbackController> feedbackControllerProvider,
      Provider<ReceiptLoginCoordinator> receiptLoginCoordinatorProvider,
      Provider<Analytics> analyticsProvider) {
    return new IntroFragment_MembersInjector(
        loginManagerProvider, subscriptionManagerProvider, feedbackControllerProvider,
        receiptLoginCoordinatorProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(IntroFragment instance) {
    // Assignment follows the order below. If a provider throws, the fields before it are already
    // assigned and the fields after it stay unset, so the fragment can be left partly injected.
    injectLoginManager(instance, loginManagerProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectFeedbackController(instance, feedbackControllerProvider.get());
    injectReceiptLoginCoordinator(instance, receiptLoginCoordinatorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Each helper writes its field directly, with no checks. A null from a provider lands in the
   * field as null, and any earlier value is replaced.
   */
  public static void injectLoginManager(IntroFragment instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectSubscriptionManager(
      IntroFragment instance, SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectFeedbackController(
      IntroFragment instance, FeedbackController feedbackController) {
    instance.feedbackController = feedbackController;
  }

  public static void injectReceiptLoginCoordinator(
      IntroFragment instance, ReceiptLoginCoordinator receiptLoginCoordinator) {
    instance.receiptLoginCoordinator = receiptLoginCoordinator;
  }

  public static void injectAnalytics(IntroFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
