/*
 * Fills the injectable fields of a LoginFragment for Dagger: the app's LoginManager, a
 * FeedbackController, a SubscriptionManager, Facebook's CallbackManager and LoginManager, a
 * Flowable of Facebook login results, and an Errors object. The seven providers are stored at
 * construction. injectMembers asks each provider for a value and writes it into the fragment
 * through one static setter per field. The setters are public and static, so any one of them can
 * also be called alone to set a single field. Two types share the simple name LoginManager, so in
 * this file the Facebook one is written fully qualified.
 */
package com.prineno.user;

import com.facebook.CallbackManager;
import com.prineno.Errors;
import com.prineno.facebook.FacebookLoginResult;
import com.prineno.feedback.FeedbackController;
import com.prineno.subscriptions.SubscriptionManager;

import dagger.MembersInjector;

import io.reactivex.Flowable;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<FeedbackController> feedbackControllerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CallbackManager> facebookCallbackManagerProvider;

  /**
   * The Facebook SDK's LoginManager, a different type from com.prineno.user.LoginManager held by
   * loginManagerProvider.
   */
  private final Provider<com.facebook.login.LoginManager> facebookLoginManagerProvider;

  /**
   * The whole Flowable of FacebookLoginResult values is injected, not a single result, and it is
   * fetched once per injectMembers call.
   */
  private final Provider<Flowable<FacebookLoginResult>> facebookLoginResultsProvider;

  private final Provider<Errors> errorsProvider;

  public LoginFragment_MembersInjector(
      Provider<LoginManager> loginManagerProvider,
      Provider<FeedbackController> feedbackControllerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CallbackManager> facebookCallbackManagerProvider,
      Provider<com.facebook.login.LoginManager> facebookLoginManagerProvider,
      Provider<Flowable<FacebookLoginResult>> facebookLoginResultsProvider,
      Provider<Errors> errorsProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.feedbackControllerProvider = feedbackControllerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.facebookCallbackManagerProvider = facebookCallbackManagerProvider;
    this.facebookLoginManagerProvider = facebookLoginManagerProvider;
    this.facebookLoginResultsProvider = facebookLoginResultsProvider;
    this.errorsProvider = errorsProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<LoginManager> loginManagerProvider,
      Provider<FeedbackController> feedbackControllerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CallbackManager> facebookCallbackManagerProvider,
      Provider<com.facebook.login.LoginManager> facebookLoginManagerProvider,
      Provider<Flowable<FacebookLoginResult>> facebookLoginResultsProvider,
      Provider<Errors> errorsProvider) {
    return new LoginFragment_MembersInjector(
        loginManagerProvider, feedbackControllerProvider, subscriptionManagerProvider,
        facebookCallbackManagerProvider, facebookLoginManagerProvider, facebookLoginResultsProvider,
        errorsProvider);
  }

  /**
   * Writes the fields in a fixed order with one provider call per field; if a provider throws, the
   * fields after it are left as they were.
   */
  @Override
  public void injectMembers(LoginFragment instance) {
    injectLoginManager(instance, loginManagerProvider.get());
    injectFeedbackController(instance, feedbackControllerProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectFacebookCallbackManager(instance, facebookCallbackManagerProvider.get());
    injectFacebookLoginManager(instance, facebookLoginManagerProvider.get());
    injectFacebookLoginResults(instance, facebookLoginResultsProvider.get());
    injectErrors(instance, errorsProvider.get());
  }

  public static void injectLoginManager(LoginFragment instance, LoginManager loginManager) {
    // The fields are written directly from this class, which works only because they are not
    // private in LoginFragment.
    instance.loginManager = loginManager;
  }

  public static void injectFeedbackController(
      LoginFragment instance, FeedbackController feedbackController) {
    instance.feedbackController = feedbackController;
  }

  public static void injectSubscriptionManager(
      LoginFragment instance, SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectFacebookCallbackManager(
      LoginFragment instance, CallbackManager facebookCallbackManager) {
    instance.facebookCallbackManager = facebookCallbackManager;
  }

  public static void injectFacebookLoginManager(
      LoginFragment instance, com.facebook.login.LoginManager facebookLoginManager) {
    // Takes the SDK's LoginManager, so passing the app's own LoginManager here does not compile.
    instance.facebookLoginManager = facebookLoginManager;
  }

  public static void injectFacebookLoginResults(
      LoginFragment instance, Flowable<FacebookLoginResult> facebookLoginResults) {
    instance.facebookLoginResults = facebookLoginResults;
  }

  public static void injectErrors(LoginFragment instance, Errors errors) {
    instance.errors = errors;
  }
}
