/*
 * Supplies Dagger with a function that configures an OkHttpClient.Builder. UserModule's
 * okHttpConfigurator$app_babypicsRelease builds that function from a LoginManager provider and a
 * Function0 that yields an AuthTokenHeader. get fetches the header function from its provider but
 * hands over the LoginManager provider itself, without calling it.
 */
package com.prineno.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.OkHttpClient;

public final class UserModule_OkHttpConfigurator$app_babypicsReleaseFactory implements Factory<Function1<OkHttpClient.Builder, Unit>> {
  private final UserModule module;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<Function0<AuthTokenHeader>> authTokenHeaderProvider;

  public UserModule_OkHttpConfigurator$app_babypicsReleaseFactory(
      UserModule module, Provider<LoginManager> loginManagerProvider,
      Provider<Function0<AuthTokenHeader>> authTokenHeaderProvider) {
    this.module = module;
    this.loginManagerProvider = loginManagerProvider;
    this.authTokenHeaderProvider = authTokenHeaderProvider;
  }

  @Override
  public Function1<OkHttpClient.Builder, Unit> get() {
    // The LoginManager provider is passed on without calling get, so building the configurator
    // does not build a LoginManager. The module's method decides whether and when to ask for one.
    return okHttpConfigurator$app_babypicsRelease(
        module, loginManagerProvider, authTokenHeaderProvider.get());
  }

  public static UserModule_OkHttpConfigurator$app_babypicsReleaseFactory create(
      UserModule module, Provider<LoginManager> loginManagerProvider,
      Provider<Function0<AuthTokenHeader>> authTokenHeaderProvider) {
    return new UserModule_OkHttpConfigurator$app_babypicsReleaseFactory(
        module, loginManagerProvider, authTokenHeaderProvider);
  }

  public static Function1<OkHttpClient.Builder, Unit> okHttpConfigurator$app_babypicsRelease(
      UserModule instance, Provider<LoginManager> loginManagerProvider,
      Function0<AuthTokenHeader> authTokenHeader) {
    return Preconditions.checkNotNull(
        instance.okHttpConfigurator$app_babypicsRelease(loginManagerProvider, authTokenHeader),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
