/*
 * Provides the module's io Scheduler to Dagger. Both get() and the static method end in one call
 * to the module per request, followed by a null check on its result.
 */
package com.lorlano.daggie.rxjava2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class RxJava2SchedulerModule_IoScheduler$daggie_rxjava2_releaseFactory implements Factory<Scheduler> {
  private final RxJava2SchedulerModule module;

  public RxJava2SchedulerModule_IoScheduler$daggie_rxjava2_releaseFactory(RxJava2SchedulerModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // No value is cached, so each get() calls the module again.
    return ioScheduler$daggie_rxjava2_release(module);
  }

  /**
   * Same as the constructor; the module is stored without a null check.
   */
  public static RxJava2SchedulerModule_IoScheduler$daggie_rxjava2_releaseFactory create(RxJava2SchedulerModule module) {
    return new RxJava2SchedulerModule_IoScheduler$daggie_rxjava2_releaseFactory(module);
  }

  public static Scheduler ioScheduler$daggie_rxjava2_release(RxJava2SchedulerModule module) {
    return Preconditions.checkNotNull(module.ioScheduler$daggie_rxjava2_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
