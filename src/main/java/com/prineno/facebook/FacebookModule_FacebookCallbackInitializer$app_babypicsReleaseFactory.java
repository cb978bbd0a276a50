/*
 * Dagger factory for the Function1<Application, Unit> that FacebookModule builds from a Facebook
 * LoginManager, a CallbackManager and the module's FacebookLoginTracker. Each get call pulls a
 * value from each of the three providers, in that order, and passes them with the module to the
 * static helper. The helper forwards to the module method and throws if it returns null. Whether
 * the providers hand back shared instances depends on how they are bound, not on this class.
 */
package com.prineno.facebook;

import android.app.Application;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FacebookModule_FacebookCallbackInitializer$app_babypicsReleaseFactory implements Factory<Function1<Application, Unit>> {
  private final FacebookModule module;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<CallbackManager> callbackManagerProvider;

  private final Provider<FacebookModule.FacebookLoginTracker> facebookLoginTrackerProvider;

  public FacebookModule_FacebookCallbackInitializer$app_babypicsReleaseFactory(FacebookModule module, Provider<LoginManager> loginManagerProvider, Provider<CallbackManager> callbackManagerProvider, Provider<FacebookModule.FacebookLoginTracker> facebookLoginTrackerProvider) {
    this.module = module;
    this.loginManagerProvider = loginManagerProvider;
    this.callbackManagerProvider = callbackManagerProvider;
    this.facebookLoginTrackerProvider = facebookLoginTrackerProvider;
  }

  @Override
  public Function1<Application, Unit> get() {
    // Providers are read only here, at get time, so constructing the factory triggers no lookups.
    return facebookCallbackInitializer$app_babypicsRelease(module, loginManagerProvider.get(), callbackManagerProvider.get(), facebookLoginTrackerProvider.get());
  }

  public static FacebookModule_FacebookCallbackInitializer$app_babypicsReleaseFactory create(FacebookModule module, Provider<LoginManager> loginManagerProvider, Provider<CallbackManager> callbackManagerProvider, Provider<FacebookModule.FacebookLoginTracker> facebookLoginTrackerProvider) {
    return new FacebookModule_FacebookCallbackInitializer$app_babypicsReleaseFactory(module, loginManagerProvider, callbackManagerProvider, facebookLoginTrackerProvider);
  }

  /**
   * Static so a caller already holding the three dependencies can build the function without a
   * factory instance.
   */
  public static Function1<Application, Unit> facebookCallbackInitializer$app_babypicsRelease(FacebookModule instance, LoginManager loginManager, CallbackManager callbackManager, FacebookModule.FacebookLoginTracker facebookLoginTracker) {
    return Preconditions.checkNotNull(instance.facebookCallbackInitializer$app_babypicsRelease(loginManager, callbackManager, facebookLoginTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
