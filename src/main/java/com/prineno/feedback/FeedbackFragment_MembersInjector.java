/*
 * Dagger members injector that sets five fields on a FeedbackFragment: its FeedbackController, the
 * app's LoginManager, SubscriptionManager, TotsieApi and Errors. injectMembers takes one value
 * from each provider and assigns it through the public static inject helpers. Those helpers write
 * straight to the fragment's fields and can also be called on their own. Because the fields are
 * assigned directly, they cannot be private in FeedbackFragment, and they are set only when
 * injectMembers runs, not at construction.
 */
package com.prineno.feedback;

import com.prineno.Errors;
import com.prineno.api.TotsieApi;
import com.prineno.subscriptions.SubscriptionManager;
import com.prineno.user.LoginManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackFragment_MembersInjector implements MembersInjector<FeedbackFragment> {
  private final Provider<FeedbackController> feedbackControllerProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<TotsieApi> totsieApiProvider;

  private final Provider<Errors> errorsProvider;

  public FeedbackFragment_MembersInjector(Provider<FeedbackController> feedbackControllerProvider, Provider<LoginManager> loginManagerProvider, Provider<SubscriptionManager> subscriptionManagerProvider, Provider<TotsieApi> totsieApiProvider, Provider<Errors> errorsProvider) {
    this.feedbackControllerProvider = feedbackControllerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.totsieApiProvider = totsieApiProvider;
    this.errorsProvider = errorsProvider;
  }

  public static MembersInjector<FeedbackFragment> create(Provider<FeedbackController> feedbackControllerProvider, Provider<LoginManager> loginManagerProvider, Provider<SubscriptionManager> subscriptionManagerProvider, Provider<TotsieApi> totsieApiProvider, Provider<Errors> errorsProvider) {
    return new FeedbackFragment_MembersInjector(feedbackControllerProvider, loginManagerProvider, subscriptionManagerProvider, totsieApiProvider, errorsProvider);
  }

  @Override
  public void injectMembers(FeedbackFragment instance) {
    // Provider calls run in the order shown. If a provider throws, the later fields stay unset
    // while the earlier ones remain assigned.
    injectFeedbackController(instance, feedbackControllerProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectTotsieApi(instance, totsieApiProvider.get());
    injectErrors(instance, errorsProvider.get());
  }

  /**
   * Each helper replaces whatever value the field already held, including with null, since no
   * check is made.
   */
  public static void injectFeedbackController(FeedbackFragment instance,
      FeedbackController feedbackController) {
    instance.feedbackController = feedbackController;
  }

  public static void injectLoginManager(FeedbackFragment instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectSubscriptionManager(FeedbackFragment instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectTotsieApi(FeedbackFragment instance, TotsieApi totsieApi) {
    instance.totsieApi = totsieApi;
  }

  public static void injectErrors(FeedbackFragment instance, Errors errors) {
    instance.errors = errors;
  }
}
