/*
 * Provides a ForegroundModule.Tracker by calling the module on each get(); this factory keeps no
 * instance, so two get() calls yield whatever two module calls return.
 */
package com.lorlano.daggie.foreground;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForegroundModule_Tracker$daggie_foreground_releaseFactory implements Factory<ForegroundModule.Tracker> {
  private final ForegroundModule module;

  public ForegroundModule_Tracker$daggie_foreground_releaseFactory(ForegroundModule module) {
    this.module = module;
  }

  @Override
  public ForegroundModule.Tracker get() {
    return tracker$daggie_foreground_release(module);
  }

  public static ForegroundModule_Tracker$daggie_foreground_releaseFactory create(ForegroundModule module) {
    return new ForegroundModule_Tracker$daggie_foreground_releaseFactory(module);
  }

  /**
   * A null from the module becomes a NullPointerException with the fixed message.
   */
  public static ForegroundModule.Tracker tracker$daggie_foreground_release(ForegroundModule instance) {
    return Preconditions.checkNotNull(instance.tracker$daggie_foreground_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
