/*
 * Hands Dagger the module's computation Scheduler: get() forwards to the static method, which asks
 * the module each time and throws rather than passing on null.
 */
package com.lorlano.daggie.rxjava2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class RxJava2SchedulerModule_ComputationScheduler$daggie_rxjava2_releaseFactory implements Factory<Scheduler> {
  /**
   * Held as given; a null module only fails later, when get() dereferences it.
   */
  private final RxJava2SchedulerModule module;

  public RxJava2SchedulerModule_ComputationScheduler$daggie_rxjava2_releaseFactory(RxJava2SchedulerModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return computationScheduler$daggie_rxjava2_release(module);
  }

  public static RxJava2SchedulerModule_ComputationScheduler$daggie_rxjava2_releaseFactory create(RxJava2SchedulerModule module) {
    return new RxJava2SchedulerModule_ComputationScheduler$daggie_rxjava2_releaseFactory(module);
  }

  /**
   * Nothing is cached here, so repeated calls return whatever the module returns each time.
   */
  public static Scheduler computationScheduler$daggie_rxjava2_release(RxJava2SchedulerModule module) {
    return Preconditions.checkNotNull(module.computationScheduler$daggie_rxjava2_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
