/*
 * Fills a MainActivity's fields from four providers. The three fields it inherits from
 * BaseActivity are set through BaseActivity_MembersInjector's static setters, and its own
 * feedbackController is set through the setter declared here. create and the constructor only
 * store the providers. The inherited fields are assigned before feedbackController, so by the time
 * the last setter runs the base fields already hold their values.
 */
package com.prineno;

import com.prineno.feedback.FeedbackController;
import com.prineno.iab.BillingManager;
import com.prineno.user.LoginManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Errors> errorsProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<FeedbackController> feedbackControllerProvider;

  public MainActivity_MembersInjector(
      Provider<Errors> errorsProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<FeedbackController> feedbackControllerProvider) {
    this.errorsProvider = errorsProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.feedbackControllerProvider = feedbackControllerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<Errors> errorsProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<FeedbackController> feedbackControllerProvider) {
    // Arguments are positional, but all four provider types differ, so passing them in the wrong
    // order is rejected at compile time.
    return new MainActivity_MembersInjector(
        errorsProvider, loginManagerProvider, billingManagerProvider, feedbackControllerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivity_MembersInjector.injectErrors(instance, errorsProvider.get());
    BaseActivity_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    BaseActivity_MembersInjector.injectBillingManager(instance, billingManagerProvider.get());
    // If feedbackControllerProvider.get throws, the three base fields have already been set, which
    // leaves the activity partly filled.
    injectFeedbackController(instance, feedbackControllerProvider.get());
  }

  /**
   * Public and static, so a subclass injector can set this field in the same way the base setters
   * are reused above.
   */
  public static void injectFeedbackController(
      MainActivity instance, FeedbackController feedbackController) {
    instance.feedbackController = feedbackController;
  }
}
