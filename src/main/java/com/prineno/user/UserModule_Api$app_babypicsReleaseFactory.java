/*
 * Supplies the UserApi to Dagger by passing a Retrofit instance to UserModule's
 * api$app_babypicsRelease method. get fetches Retrofit from its provider on each call and
 * delegates through the static helper.
 */
package com.prineno.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserModule_Api$app_babypicsReleaseFactory implements Factory<UserApi> {
  private final UserModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UserModule_Api$app_babypicsReleaseFactory(
      UserModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    return api$app_babypicsRelease(module, retrofitProvider.get());
  }

  public static UserModule_Api$app_babypicsReleaseFactory create(
      UserModule module, Provider<Retrofit> retrofitProvider) {
    return new UserModule_Api$app_babypicsReleaseFactory(module, retrofitProvider);
  }

  public static UserApi api$app_babypicsRelease(UserModule instance, Retrofit retrofit) {
    // A null UserApi from the module fails here with a NullPointerException carrying this message,
    // because the binding is not @Nullable.
    return Preconditions.checkNotNull(
        instance.api$app_babypicsRelease(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
