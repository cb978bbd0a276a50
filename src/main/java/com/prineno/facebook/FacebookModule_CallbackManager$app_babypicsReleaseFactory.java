/*
 * Dagger factory that supplies a CallbackManager by calling FacebookModule's
 * callbackManager$app_babypicsRelease. Both get and the static create path route through the
 * static helper, which rejects a null result with a NullPointerException carrying the message
 * shown.
 */
package com.prineno.facebook;

import com.facebook.CallbackManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FacebookModule_CallbackManager$app_babypicsReleaseFactory implements Factory<CallbackManager> {
  private final FacebookModule module;

  public FacebookModule_CallbackManager$app_babypicsReleaseFactory(FacebookModule module) {
    this.module = module;
  }

  @Override
  public CallbackManager get() {
    return callbackManager$app_babypicsRelease(module);
  }

  public static FacebookModule_CallbackManager$app_babypicsReleaseFactory create(FacebookModule module) {
    return new FacebookModule_CallbackManager$app_babypicsReleaseFactory(module);
  }

  public static CallbackManager callbackManager$app_babypicsRelease(FacebookModule instance) {
    return Preconditions.checkNotNull(instance.callbackManager$app_babypicsRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
