/*
 * Fills the errors, loginManager and billingManager fields of a BaseActivity from three providers.
 * The constructor or create only stores the providers, and nothing is fetched until injectMembers
 * runs. injectMembers then calls get on each provider once, in the order errors, login manager,
 * billing manager, and hands each value to a static setter. The setters are public and static, so
 * injectors for subclasses can reuse them to fill these same inherited fields.
 */
package com.prineno;

import com.prineno.iab.BillingManager;
import com.prineno.user.LoginManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<Errors> errorsProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<BillingManager> billingManagerProvider;

  public BaseActivity_MembersInjector(
      Provider<Errors> errorsProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<BillingManager> billingManagerProvider) {
    this.errorsProvider = errorsProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.billingManagerProvider = billingManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<Errors> errorsProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<BillingManager> billingManagerProvider) {
    return new BaseActivity_MembersInjector(
        errorsProvider, loginManagerProvider, billingManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectErrors(instance, errorsProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectBillingManager(instance, billingManagerProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so the field must be visible from this package.
   */
  public static void injectErrors(BaseActivity instance, Errors errors) {
    instance.errors = errors;
  }

  public static void injectLoginManager(BaseActivity instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectBillingManager(
      BaseActivity instance, BillingManager billingManager) {
    instance.billingManager = billingManager;
  }
}
