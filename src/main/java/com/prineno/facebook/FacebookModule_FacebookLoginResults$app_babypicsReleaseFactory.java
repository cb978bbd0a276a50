/*
 * Dagger factory for the Flowable of FacebookLoginResult that FacebookModule derives from a
 * FacebookLoginTracker. get resolves the tracker provider on each call and passes it to the module
 * method through the static helper, which throws a NullPointerException if the module returns
 * null.
 */
package com.prineno.facebook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import javax.inject.Provider;

public final class FacebookModule_FacebookLoginResults$app_babypicsReleaseFactory implements Factory<Flowable<FacebookLoginResult>> {
  private final FacebookModule module;

  private final Provider<FacebookModule.FacebookLoginTracker> facebookLoginTrackerProvider;

  public FacebookModule_FacebookLoginResults$app_babypicsReleaseFactory(FacebookModule module, Provider<FacebookModule.FacebookLoginTracker> facebookLoginTrackerProvider) {
    this.module = module;
    this.facebookLoginTrackerProvider = facebookLoginTrackerProvider;
  }

  @Override
  public Flowable<FacebookLoginResult> get() {
    // Every get call asks the module again, so whether callers share one stream depends on the
    // module and on how the tracker is bound.
    return facebookLoginResults$app_babypicsRelease(module, facebookLoginTrackerProvider.get());
  }

  public static FacebookModule_FacebookLoginResults$app_babypicsReleaseFactory create(FacebookModule module, Provider<FacebookModule.FacebookLoginTracker> facebookLoginTrackerProvider) {
    return new FacebookModule_FacebookLoginResults$app_babypicsReleaseFactory(module, facebookLoginTrackerProvider);
  }

  public static Flowable<FacebookLoginResult> facebookLoginResults$app_babypicsRelease(FacebookModule instance, FacebookModule.FacebookLoginTracker facebookLoginTracker) {
    return Preconditions.checkNotNull(instance.facebookLoginResults$app_babypicsRelease(facebookLoginTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
