/*
 * Bridges AndroidModule to Dagger for AudioManager: the constructor keeps the module and an
 * Application provider, and get() combines them through the static helper. Nothing is cached; each
 * get() calls the module anew.
 */
package com.lorlano.daggie;

import android.app.Application;
import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_AudioManager$daggie_releaseFactory implements Factory<AudioManager> {
  private final AndroidModule module;

  private final Provider<Application> applicationProvider;

  public AndroidModule_AudioManager$daggie_releaseFactory(
      AndroidModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AudioManager get() {
    // applicationProvider.get() runs first, so a failure there surfaces before the module is
    // touched.
    return audioManager$daggie_release(module, applicationProvider.get());
  }

  public static AndroidModule_AudioManager$daggie_releaseFactory create(
      AndroidModule module, Provider<Application> applicationProvider) {
    return new AndroidModule_AudioManager$daggie_releaseFactory(module, applicationProvider);
  }

  public static AudioManager audioManager$daggie_release(
      AndroidModule instance, Application application) {
    // Null from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNull(
        instance.audioManager$daggie_release(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
