/*
 * Sets the api, loginManager and errors fields of a CreationFragment after it has been
 * constructed, each from its own provider. injectMembers assigns all three in that order by
 * delegating to the static inject methods, which assign one field each.
 */
package com.prineno.creations;

import com.prineno.Errors;
import com.prineno.user.LoginManager;
import com.prineno.user.UserApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreationFragment_MembersInjector implements MembersInjector<CreationFragment> {
  private final Provider<UserApi> apiProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<Errors> errorsProvider;

  public CreationFragment_MembersInjector(
      Provider<UserApi> apiProvider, Provider<LoginManager> loginManagerProvider,
      Provider<Errors> errorsProvider) {
    this.apiProvider = apiProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.errorsProvider = errorsProvider;
  }

  public static MembersInjector<CreationFragment> create(
      Provider<UserApi> apiProvider, Provider<LoginManager> loginManagerProvider,
      Provider<Errors> errorsProvider) {
    return new CreationFragment_MembersInjector(apiProvider, loginManagerProvider, errorsProvider);
  }

  @Override
  public void injectMembers(CreationFragment instance) {
    // The fields are assigned directly, so they hold their default values until this runs, and the
    // fragment must not read them before then.
    injectApi(instance, apiProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectErrors(instance, errorsProvider.get());
  }

  /**
   * The UserApi goes into the field named api, matching the name of the provider field.
   */
  public static void injectApi(CreationFragment instance, UserApi api) {
    instance.api = api;
  }

  public static void injectLoginManager(CreationFragment instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectErrors(CreationFragment instance, Errors errors) {
    instance.errors = errors;
  }
}
