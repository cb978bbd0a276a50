/*
 * Supplies KeyguardManager for injection by forwarding the Application from its provider to
 * AndroidModule on each get(). The work lives in the static method, so callers holding an
 * Application can get a checked value without a factory.
 */
package com.lorlano.daggie;

import android.app.Application;
import android.app.KeyguardManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_KeyguardManager$daggie_releaseFactory
    implements Factory<KeyguardManager> {
  private final AndroidModule module;

  private final Provider<Application> applicationProvider;

  public AndroidModule_KeyguardManager$daggie_releaseFactory(
      AndroidModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public KeyguardManager get() {
    return keyguardManager$daggie_release(module, applicationProvider.get());
  }

  public static AndroidModule_KeyguardManager$daggie_releaseFactory create(
      AndroidModule module, Provider<Application> applicationProvider) {
    return new AndroidModule_KeyguardManager$daggie_releaseFactory(module, applicationProvider);
  }

  public static KeyguardManager keyguardManager$daggie_release(
      AndroidModule instance, Application application) {
    // A null from the module stops injection with a NullPointerException instead of passing null
    // to the dependent object.
    return Preconditions.checkNotNull(
        instance.keyguardManager$daggie_release(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
