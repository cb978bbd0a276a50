/*
 * Fills the injected fields of a CropActivity with an Errors, a LoginManager and a BillingManager,
 * each taken from its own Provider. injectMembers does not assign these fields here; it hands each
 * value to a static setter on BaseActivity_MembersInjector. It works on an instance that already
 * exists, so the values are set only after the activity has been constructed.
 */
package com.prineno.crop;

import com.prineno.BaseActivity_MembersInjector;
import com.prineno.Errors;
import com.prineno.iab.BillingManager;
import com.prineno.user.LoginManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CropActivity_MembersInjector implements MembersInjector<CropActivity> {
  private final Provider<Errors> errorsProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<BillingManager> billingManagerProvider;

  public CropActivity_MembersInjector(Provider<Errors> errorsProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<BillingManager> billingManagerProvider) {
    this.errorsProvider = errorsProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.billingManagerProvider = billingManagerProvider;
  }

  public static MembersInjector<CropActivity> create(Provider<Errors> errorsProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<BillingManager> billingManagerProvider) {
    return new CropActivity_MembersInjector(errorsProvider, loginManagerProvider, billingManagerProvider);
  }

  @Override
  public void injectMembers(CropActivity instance) {
    // The order is errors, then login manager, then billing manager. Each provider's get() runs at
    // this point, so if a later provider fails, the fields set before it stay set.
    BaseActivity_MembersInjector.injectErrors(instance, errorsProvider.get());
    BaseActivity_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    BaseActivity_MembersInjector.injectBillingManager(instance, billingManagerProvider.get());
  }
}
