/*
 * Dagger factory that returns the Facebook SDK LoginManager from FacebookModule and has no other
 * dependencies. get and the static helper both call the module method, and a null result raises a
 * NullPointerException with the message shown. The same type is requested by the
 * callback-initializer factory through its Provider<LoginManager>.
 */
package com.prineno.facebook;

import com.facebook.login.LoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides com.facebook.login.LoginManager, a different type from com.prineno.user.LoginManager
 * used by the feedback classes.
 */
public final class FacebookModule_LoginManager$app_babypicsReleaseFactory implements Factory<LoginManager> {
  private final FacebookModule module;

  public FacebookModule_LoginManager$app_babypicsReleaseFactory(FacebookModule module) {
    this.module = module;
  }

  @Override
  public LoginManager get() {
    return loginManager$app_babypicsRelease(module);
  }

  public static FacebookModule_LoginManager$app_babypicsReleaseFactory create(FacebookModule module) {
    return new FacebookModule_LoginManager$app_babypicsReleaseFactory(module);
  }

  public static LoginManager loginManager$app_babypicsRelease(FacebookModule instance) {
    return Preconditions.checkNotNull(instance.loginManager$app_babypicsRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
