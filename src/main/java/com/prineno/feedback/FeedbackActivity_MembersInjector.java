/*
 * Dagger members injector that fills a FeedbackActivity's fields. injectMembers reads one value
 * from each of the three providers and passes it to the matching setter on
 * BaseActivity_MembersInjector. It sets errors, then the login manager, then the billing manager.
 * Every value goes through the BaseActivity helpers rather than through setters in this class.
 */
package com.prineno.feedback;

import com.prineno.BaseActivity_MembersInjector;
import com.prineno.Errors;
import com.prineno.iab.BillingManager;
import com.prineno.user.LoginManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<Errors> errorsProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<BillingManager> billingManagerProvider;

  public FeedbackActivity_MembersInjector(Provider<Errors> errorsProvider, Provider<LoginManager> loginManagerProvider, Provider<BillingManager> billingManagerProvider) {
    this.errorsProvider = errorsProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.billingManagerProvider = billingManagerProvider;
  }

  public static MembersInjector<FeedbackActivity> create(Provider<Errors> errorsProvider, Provider<LoginManager> loginManagerProvider, Provider<BillingManager> billingManagerProvider) {
    return new FeedbackActivity_MembersInjector(errorsProvider, loginManagerProvider, billingManagerProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // LoginManager here is com.prineno.user.LoginManager, not the Facebook SDK class.
    BaseActivity_MembersInjector.injectErrors(instance, errorsProvider.get());
    BaseActivity_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    BaseActivity_MembersInjector.injectBillingManager(instance, billingManagerProvider.get());
  }
}
