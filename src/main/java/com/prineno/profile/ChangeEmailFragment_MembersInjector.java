/*
 * Fills the LoginManager, UserApi and Errors fields of an existing ChangeEmailFragment. Each
 * injectMembers call takes one value from each stored provider, in that order, and hands it to the
 * matching static method. That method assigns the field directly, so the fields must stay visible
 * from this package.
 */
package com.prineno.profile;

import com.prineno.Errors;
import com.prineno.user.LoginManager;
import com.prineno.user.UserApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeEmailFragment_MembersInjector implements MembersInjector<ChangeEmailFragment> {
  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<Errors> errorsProvider;

  public ChangeEmailFragment_MembersInjector(
      Provider<LoginManager> loginManagerProvider, Provider<UserApi> userApiProvider,
      Provider<Errors> errorsProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.userApiProvider = userApiProvider;
    this.errorsProvider = errorsProvider;
  }

  public static MembersInjector<ChangeEmailFragment> create(
      Provider<LoginManager> loginManagerProvider, Provider<UserApi> userApiProvider,
      Provider<Errors> errorsProvider) {
    return new ChangeEmailFragment_MembersInjector(
        loginManagerProvider, userApiProvider, errorsProvider);
  }

  @Override
  public void injectMembers(ChangeEmailFragment instance) {
    // If one of these providers throws, fields set by earlier lines stay set and later ones keep
    // whatever they held before.
    injectLoginManager(instance, loginManagerProvider.get());
    injectUserApi(instance, userApiProvider.get());
    injectErrors(instance, errorsProvider.get());
  }

  public static void injectLoginManager(ChangeEmailFragment instance, LoginManager loginManager) {
    // A plain field write with no null check: a null from the provider is stored as-is.
    instance.loginManager = loginManager;
  }

  public static void injectUserApi(ChangeEmailFragment instance, UserApi userApi) {
    instance.userApi = userApi;
  }

  public static void injectErrors(ChangeEmailFragment instance, Errors errors) {
    instance.errors = errors;
  }
}
