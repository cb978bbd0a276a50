/*
 * Fills the UserApi field, named api, and the Errors field of an existing ResetPasswordFragment.
 * injectMembers takes one value from each stored provider and writes it through the matching
 * static method, which assigns the field directly.
 */
package com.prineno.resetpassword;

import com.prineno.Errors;
import com.prineno.user.UserApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordFragment_MembersInjector implements MembersInjector<ResetPasswordFragment> {
  private final Provider<UserApi> apiProvider;

  private final Provider<Errors> errorsProvider;

  public ResetPasswordFragment_MembersInjector(
      Provider<UserApi> apiProvider, Provider<Errors> errorsProvider) {
    this.apiProvider = apiProvider;
    this.errorsProvider = errorsProvider;
  }

  public static MembersInjector<ResetPasswordFragment> create(
      Provider<UserApi> apiProvider, Provider<Errors> errorsProvider) {
    return new ResetPasswordFragment_MembersInjector(apiProvider, errorsProvider);
  }

  @Override
  public void injectMembers(ResetPasswordFragment instance) {
    // The API is set before errors. If its provider throws, errors stays as it was.
    injectApi(instance, apiProvider.get());
    injectErrors(instance, errorsProvider.get());
  }

  public static void injectApi(ResetPasswordFragment instance, UserApi api) {
    // The field must stay non-private and in this package for this write to compile.
    instance.api = api;
  }

  public static void injectErrors(ResetPasswordFragment instance, Errors errors) {
    instance.errors = errors;
  }
}
