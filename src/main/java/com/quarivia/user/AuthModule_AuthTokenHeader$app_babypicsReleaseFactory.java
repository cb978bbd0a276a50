/*
 * Supplies a Function0 that yields an AuthTokenHeader. get() passes the LoginManager provider
 * itself, not a LoginManager, to AuthModule through the static helper, together with a
 * LegacyController resolved right away; the helper rejects a null function.
 */
package com.quarivia.user;

import com.prineno.api.LegacyController;
import com.prineno.user.AuthTokenHeader;
import com.prineno.user.LoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class AuthModule_AuthTokenHeader$app_babypicsReleaseFactory
    implements Factory<Function0<AuthTokenHeader>> {
  private final AuthModule module;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<LegacyController> legacyControllerProvider;

  public AuthModule_AuthTokenHeader$app_babypicsReleaseFactory(
      AuthModule module,
      Provider<LoginManager> loginManagerProvider,
      Provider<LegacyController> legacyControllerProvider) {
    this.module = module;
    this.loginManagerProvider = loginManagerProvider;
    this.legacyControllerProvider = legacyControllerProvider;
  }

  @Override
  public Function0<AuthTokenHeader> get() {
    // Handing over the provider unresolved leaves it to the module to decide when, or whether, a
    // LoginManager is obtained, while legacyControllerProvider is read now.
    return authTokenHeader$app_babypicsRelease(
        module, loginManagerProvider, legacyControllerProvider.get());
  }

  public static AuthModule_AuthTokenHeader$app_babypicsReleaseFactory create(
      AuthModule module,
      Provider<LoginManager> loginManagerProvider,
      Provider<LegacyController> legacyControllerProvider) {
    return new AuthModule_AuthTokenHeader$app_babypicsReleaseFactory(
        module, loginManagerProvider, legacyControllerProvider);
  }

  public static Function0<AuthTokenHeader> authTokenHeader$app_babypicsRelease(
      AuthModule instance,
      Provider<LoginManager> loginManagerProvider,
      LegacyController legacyController) {
    // Only the Function0 itself is checked for null; what it returns when invoked is not checked
    // here.
    return Preconditions.checkNotNull(
        instance.authTokenHeader$app_babypicsRelease(loginManagerProvider, legacyController),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
