/*
 * Fills the LoginManager, UserApi and Errors fields of an existing ChangePasswordFragment.
 * injectMembers takes a value from each stored provider on every call and writes it through the
 * matching static inject method. Those static methods can also be called alone to set one field
 * without providers.
 */
package com.prineno.profile;

import com.prineno.Errors;
import com.prineno.user.LoginManager;
import com.prineno.user.UserApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordFragment_MembersInjector implements MembersInjector<ChangePasswordFragment> {
  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<Errors> errorsProvider;

  public ChangePasswordFragment_MembersInjector(
      Provider<LoginManager> loginManagerProvider, Provider<UserApi> userApiProvider,
      Provider<Errors> errorsProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.userApiProvider = userApiProvider;
    this.errorsProvider = errorsProvider;
  }

  public static MembersInjector<ChangePasswordFragment> create(
      Provider<LoginManager> loginManagerProvider, Provider<UserApi> userApiProvider,
      Provider<Errors> errorsProvider) {
    return new ChangePasswordFragment_MembersInjector(
        loginManagerProvider, userApiProvider, errorsProvider);
  }

  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    // Order is login manager, then user API, then errors. A provider that throws leaves the later
    // fields unset.
    injectLoginManager(instance, loginManagerProvider.get());
    injectUserApi(instance, userApiProvider.get());
    injectErrors(instance, errorsProvider.get());
  }

  public static void injectLoginManager(
      ChangePasswordFragment instance, LoginManager loginManager) {
    // Direct assignment, so the fragment field must be non-private and in this package, and a null
    // value is stored unchecked.
    instance.loginManager = loginManager;
  }

  public static void injectUserApi(ChangePasswordFragment instance, UserApi userApi) {
    instance.userApi = userApi;
  }

  public static void injectErrors(ChangePasswordFragment instance, Errors errors) {
    instance.errors = errors;
  }
}
