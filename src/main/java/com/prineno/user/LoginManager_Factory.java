/*
 * Builds LoginManager instances for Dagger from a Context, the UserApi, Facebook's LoginManager
 * and a Moshi instance. get fetches all four from their providers on each call and passes them in
 * that order to newInstance, which calls the constructor. create wraps the same providers in a new
 * factory.
 */
package com.prineno.user;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginManager_Factory implements Factory<LoginManager> {
  private final Provider<Context> contextProvider;

  private final Provider<UserApi> userApiProvider;

  /**
   * The Facebook SDK's login manager, a different type from the LoginManager this factory builds.
   */
  private final Provider<com.facebook.login.LoginManager> facebookLoginManagerProvider;

  private final Provider<Moshi> moshiProvider;

  public LoginManager_Factory(
      Provider<Context> contextProvider, Provider<UserApi> userApiProvider,
      Provider<com.facebook.login.LoginManager> facebookLoginManagerProvider,
      Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.userApiProvider = userApiProvider;
    this.facebookLoginManagerProvider = facebookLoginManagerProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public LoginManager get() {
    // Every get call constructs a new LoginManager, so any sharing of a single instance has to
    // come from scoping around this factory.
    return newInstance(
        contextProvider.get(), userApiProvider.get(), facebookLoginManagerProvider.get(),
        moshiProvider.get());
  }

  public static LoginManager_Factory create(
      Provider<Context> contextProvider, Provider<UserApi> userApiProvider,
      Provider<com.facebook.login.LoginManager> facebookLoginManagerProvider,
      Provider<Moshi> moshiProvider) {
    return new LoginManager_Factory(
        contextProvider, userApiProvider, facebookLoginManagerProvider, moshiProvider);
  }

  public static LoginManager newInstance(
      Context context, UserApi userApi, com.facebook.login.LoginManager facebookLoginManager,
      Moshi moshi) {
    return new LoginManager(context, userApi, facebookLoginManager, moshi);
  }
}
