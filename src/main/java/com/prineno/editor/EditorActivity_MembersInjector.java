/*
 * Fills the injectable fields of an EditorActivity from four providers. The errors, login and
 * billing fields belong to the base activity and are set through the base activity's static inject
 * methods. The feedback controller is the activity's own field and is set by this class.
 * injectMembers must run before the activity uses any of these fields, and each call fetches
 * values from the providers again.
 */
package com.prineno.editor;

import com.prineno.BaseActivity_MembersInjector;
import com.prineno.Errors;
import com.prineno.feedback.FeedbackController;
import com.prineno.iab.BillingManager;
import com.prineno.user.LoginManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class EditorActivity_MembersInjector implements MembersInjector<EditorActivity> {
  private final Provider<Errors> errorsProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<FeedbackController> feedbackControllerProvider;

  public EditorActivity_MembersInjector(Provider<Errors> errorsProvider,
      Provider<LoginManager> loginManagerProvider, Provider<BillingManager> billingManagerProvider,
      Provider<FeedbackController> feedbackControllerProvider) {
    this.errorsProvider = errorsProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.feedbackControllerProvider = feedbackControllerProvider;
  }

  public static MembersInjector<EditorActivity> create(Provider<Errors> errorsProvider,
      Provider<LoginManager> loginManagerProvider, Provider<BillingManager> billingManagerProvider,
      Provider<FeedbackController> feedbackControllerProvider) {
    return new EditorActivity_MembersInjector(errorsProvider, loginManagerProvider, billingManagerProvider, feedbackControllerProvider);
  }

  @Override
  public void injectMembers(EditorActivity instance) {
    // Inherited fields are set first, through the base injector, and the subclass field is set
    // after them.
    BaseActivity_MembersInjector.injectErrors(instance, errorsProvider.get());
    BaseActivity_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    BaseActivity_MembersInjector.injectBillingManager(instance, billingManagerProvider.get());
    injectFeedbackController(instance, feedbackControllerProvider.get());
  }

  public static void injectFeedbackController(EditorActivity instance,
      FeedbackController feedbackController) {
    // This is a plain field assignment with no null check, so the field must stay visible to this
    // package.
    instance.feedbackController = feedbackController;
  }
}
