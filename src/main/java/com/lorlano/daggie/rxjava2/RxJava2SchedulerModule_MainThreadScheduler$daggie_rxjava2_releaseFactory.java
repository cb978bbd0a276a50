/*
 * Provides the module's main-thread Scheduler to Dagger: get() forwards to the static method,
 * which calls the module and rejects a null result with NullPointerException.
 */
package com.lorlano.daggie.rxjava2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class RxJava2SchedulerModule_MainThreadScheduler$daggie_rxjava2_releaseFactory implements Factory<Scheduler> {
  /**
   * The only state; it is set once and read on every get(), so one factory always asks the same
   * module.
   */
  private final RxJava2SchedulerModule module;

  public RxJava2SchedulerModule_MainThreadScheduler$daggie_rxjava2_releaseFactory(
      RxJava2SchedulerModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return mainThreadScheduler$daggie_rxjava2_release(module);
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static RxJava2SchedulerModule_MainThreadScheduler$daggie_rxjava2_releaseFactory create(
      RxJava2SchedulerModule module) {
    return new RxJava2SchedulerModule_MainThreadScheduler$daggie_rxjava2_releaseFactory(module);
  }

  public static Scheduler mainThreadScheduler$daggie_rxjava2_release(RxJava2SchedulerModule module) {
    return Preconditions.checkNotNull(module.mainThreadScheduler$daggie_rxjava2_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
