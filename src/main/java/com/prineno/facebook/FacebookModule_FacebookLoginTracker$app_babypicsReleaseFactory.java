/*
 * Dagger factory for FacebookModule.FacebookLoginTracker, with no dependencies of its own. get
 * calls the module's tracker method through the static helper, which throws if the module returns
 * null. This is the type that the login-results and callback-initializer factories request through
 * their providers.
 */
package com.prineno.facebook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FacebookModule_FacebookLoginTracker$app_babypicsReleaseFactory implements Factory<FacebookModule.FacebookLoginTracker> {
  private final FacebookModule module;

  public FacebookModule_FacebookLoginTracker$app_babypicsReleaseFactory(FacebookModule module) {
    this.module = module;
  }

  @Override
  public FacebookModule.FacebookLoginTracker get() {
    return facebookLoginTracker$app_babypicsRelease(module);
  }

  public static FacebookModule_FacebookLoginTracker$app_babypicsReleaseFactory create(FacebookModule module) {
    return new FacebookModule_FacebookLoginTracker$app_babypicsReleaseFactory(module);
  }

  public static FacebookModule.FacebookLoginTracker facebookLoginTracker$app_babypicsRelease(FacebookModule instance) {
    return Preconditions.checkNotNull(instance.facebookLoginTracker$app_babypicsRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
