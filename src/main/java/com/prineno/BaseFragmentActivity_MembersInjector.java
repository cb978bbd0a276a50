/*
 * Fills the three fields that BaseFragmentActivity inherits from BaseActivity, using the same
 * three kinds of provider. injectMembers has no setters of its own and calls the static setters of
 * BaseActivity_MembersInjector instead, so any change to how those fields are assigned there
 * applies here too. Each provider is read once per call, in the same order as for BaseActivity.
 */
package com.prineno;

import com.prineno.iab.BillingManager;
import com.prineno.user.LoginManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragmentActivity_MembersInjector
    implements MembersInjector<BaseFragmentActivity> {
  private final Provider<Errors> errorsProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<BillingManager> billingManagerProvider;

  public BaseFragmentActivity_MembersInjector(
      Provider<Errors> errorsProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<BillingManager> billingManagerProvider) {
    this.errorsProvider = errorsProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.billingManagerProvider = billingManagerProvider;
  }

  public static MembersInjector<BaseFragmentActivity> create(
      Provider<Errors> errorsProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<BillingManager> billingManagerProvider) {
    return new BaseFragmentActivity_MembersInjector(
        errorsProvider, loginManagerProvider, billingManagerProvider);
  }

  @Override
  public void injectMembers(BaseFragmentActivity instance) {
    BaseActivity_MembersInjector.injectErrors(instance, errorsProvider.get());
    BaseActivity_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    BaseActivity_MembersInjector.injectBillingManager(instance, billingManagerProvider.get());
  }
}
