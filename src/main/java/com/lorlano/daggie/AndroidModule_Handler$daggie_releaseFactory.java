/*
 * Supplies an android.os.Handler from AndroidModule; unlike the other module factories here, it
 * needs no Application, only the module itself.
 */
package com.lorlano.daggie;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_Handler$daggie_releaseFactory implements Factory<Handler> {
  private final AndroidModule module;

  public AndroidModule_Handler$daggie_releaseFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return handler$daggie_release(module);
  }

  public static AndroidModule_Handler$daggie_releaseFactory create(AndroidModule module) {
    return new AndroidModule_Handler$daggie_releaseFactory(module);
  }

  public static Handler handler$daggie_release(AndroidModule instance) {
    // The module call takes no arguments; a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        instance.handler$daggie_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
