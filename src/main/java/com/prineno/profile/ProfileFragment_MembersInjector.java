/*
 * Fills four fields of an existing ProfileFragment: LoginManager, UserApi, Errors and an Optional
 * wrapping a WebSubApi. injectMembers pulls one value from each stored provider in that order and
 * passes it to the matching static method, which writes the field directly. The static methods
 * also let a caller set a single field without providers.
 */
package com.prineno.profile;

import com.lorlano.daggie.optional.Optional;
import com.prineno.Errors;
import com.prineno.api.WebSubApi;
import com.prineno.user.LoginManager;
import com.prineno.user.UserApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<Errors> errorsProvider;

  /**
   * The fragment receives the Optional wrapper as the provider returns it. Any check for whether a
   * WebSubApi is present happens in the fragment, not here.
   */
  private final Provider<Optional<WebSubApi>> webSubApiOptionalProvider;

  public ProfileFragment_MembersInjector(
      Provider<LoginManager> loginManagerProvider, Provider<UserApi> userApiProvider,
      Provider<Errors> errorsProvider, Provider<Optional<WebSubApi>> webSubApiOptionalProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.userApiProvider = userApiProvider;
    this.errorsProvider = errorsProvider;
    this.webSubApiOptionalProvider = webSubApiOptionalProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<LoginManager> loginManagerProvider, Provider<UserApi> userApiProvider,
      Provider<Errors> errorsProvider, Provider<Optional<WebSubApi>> webSubApiOptionalProvider) {
    return new ProfileFragment_MembersInjector(
        loginManagerProvider, userApiProvider, errorsProvider, webSubApiOptionalProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // Fields are set one at a time, so if a provider throws, the fields above remain set and those
    // below are left untouched.
    injectLoginManager(instance, loginManagerProvider.get());
    injectUserApi(instance, userApiProvider.get());
    injectErrors(instance, errorsProvider.get());
    // Set last, after the three required dependencies are already in place.
    injectWebSubApiOptional(instance, webSubApiOptionalProvider.get());
  }

  public static void injectLoginManager(ProfileFragment instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectUserApi(ProfileFragment instance, UserApi userApi) {
    instance.userApi = userApi;
  }

  public static void injectErrors(ProfileFragment instance, Errors errors) {
    instance.errors = errors;
  }

  public static void injectWebSubApiOptional(
      ProfileFragment instance, Optional<WebSubApi> webSubApiOptional) {
    // Direct field write, so the fragment must keep this field non-private and in this package.
    instance.webSubApiOptional = webSubApiOptional;
  }
}
