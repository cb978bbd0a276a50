/*
 * Provides the Observable<Boolean> that ForegroundModule builds from a ForegroundModule.Tracker,
 * fetching a Tracker from the provider and passing it to the module on each get(). Whether this
 * observable and the lifecycle callbacks see the same Tracker rests on what trackerProvider
 * returns, not on this class.
 */
package com.lorlano.daggie.foreground;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class ForegroundModule_Observable$daggie_foreground_releaseFactory implements Factory<Observable<Boolean>> {
  private final ForegroundModule module;

  private final Provider<ForegroundModule.Tracker> trackerProvider;

  public ForegroundModule_Observable$daggie_foreground_releaseFactory(ForegroundModule module, Provider<ForegroundModule.Tracker> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public Observable<Boolean> get() {
    return observable$daggie_foreground_release(module, trackerProvider.get());
  }

  public static ForegroundModule_Observable$daggie_foreground_releaseFactory create(ForegroundModule module, Provider<ForegroundModule.Tracker> trackerProvider) {
    return new ForegroundModule_Observable$daggie_foreground_releaseFactory(module, trackerProvider);
  }

  /**
   * A null Observable from the module raises NullPointerException with the fixed message.
   */
  public static Observable<Boolean> observable$daggie_foreground_release(ForegroundModule instance, ForegroundModule.Tracker tracker) {
    return Preconditions.checkNotNull(instance.observable$daggie_foreground_release(tracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
