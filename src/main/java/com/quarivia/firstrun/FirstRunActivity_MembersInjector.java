/*
 * Fills the injectable fields of a FirstRunActivity. injectMembers() draws one value from each of
 * four providers; three are passed to the static setters of BaseActivity_MembersInjector, and the
 * feedback controller is set by this class itself. The providers are read at injection time, not
 * when the injector is built.
 */
package com.quarivia.firstrun;

import com.prineno.BaseActivity_MembersInjector;
import com.prineno.Errors;
import com.prineno.feedback.FeedbackController;
import com.prineno.iab.BillingManager;
import com.prineno.user.LoginManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstRunActivity_MembersInjector implements MembersInjector<FirstRunActivity> {
  private final Provider<Errors> errorsProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<FeedbackController> feedbackControllerProvider;

  public FirstRunActivity_MembersInjector(
      Provider<Errors> errorsProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<FeedbackController> feedbackControllerProvider) {
    this.errorsProvider = errorsProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.feedbackControllerProvider = feedbackControllerProvider;
  }

  public static MembersInjector<FirstRunActivity> create(
      Provider<Errors> errorsProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<FeedbackController> feedbackControllerProvider) {
    return new FirstRunActivity_MembersInjector(
        errorsProvider, loginManagerProvider, billingManagerProvider, feedbackControllerProvider);
  }

  @Override
  public void injectMembers(FirstRunActivity instance) {
    // Values are set in the order Errors, LoginManager, BillingManager, then FeedbackController;
    // each provider's get() runs just before its value is assigned.
    BaseActivity_MembersInjector.injectErrors(instance, errorsProvider.get());
    BaseActivity_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    BaseActivity_MembersInjector.injectBillingManager(instance, billingManagerProvider.get());
    injectFeedbackController(instance, feedbackControllerProvider.get());
  }

  /**
   * Being public and static, it can be called without an injector instance; it assigns the field
   * directly and does no null check.
   */
  public static void injectFeedbackController(
      FirstRunActivity instance, FeedbackController feedbackController) {
    instance.feedbackController = feedbackController;
  }
}
