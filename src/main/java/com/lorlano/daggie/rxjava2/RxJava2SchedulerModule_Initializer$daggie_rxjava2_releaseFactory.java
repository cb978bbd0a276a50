/*
 * Builds the module's Ordered wrapper around a function of Application from three Schedulers. The
 * factory keeps Providers rather than Schedulers, so nothing is fetched at construction. Each
 * get() pulls one Scheduler from every Provider, in the order io, computation, main thread, and
 * passes them to the static method. That method calls the module and throws if it returns null.
 */
package com.lorlano.daggie.rxjava2;

import android.app.Application;

import com.lorlano.daggie.Ordered;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RxJava2SchedulerModule_Initializer$daggie_rxjava2_releaseFactory implements Factory<Ordered<Function1<Application, Unit>>> {
  private final RxJava2SchedulerModule module;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> computationSchedulerProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  public RxJava2SchedulerModule_Initializer$daggie_rxjava2_releaseFactory(RxJava2SchedulerModule module,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    this.module = module;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
  }

  @Override
  public Ordered<Function1<Application, Unit>> get() {
    // The three Provider.get() calls run left to right before the module is called, so if any of
    // them throws, the module method is never reached.
    return initializer$daggie_rxjava2_release(module, ioSchedulerProvider.get(), computationSchedulerProvider.get(), mainThreadSchedulerProvider.get());
  }

  public static RxJava2SchedulerModule_Initializer$daggie_rxjava2_releaseFactory create(RxJava2SchedulerModule module,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    return new RxJava2SchedulerModule_Initializer$daggie_rxjava2_releaseFactory(module, ioSchedulerProvider, computationSchedulerProvider, mainThreadSchedulerProvider);
  }

  /**
   * Lets a caller supply Schedulers directly without Providers; a null result from the module
   * raises NullPointerException with the fixed message.
   */
  public static Ordered<Function1<Application, Unit>> initializer$daggie_rxjava2_release(
      RxJava2SchedulerModule module, Scheduler ioScheduler, Scheduler computationScheduler,
      Scheduler mainThreadScheduler) {
    return Preconditions.checkNotNull(module.initializer$daggie_rxjava2_release(ioScheduler, computationScheduler, mainThreadScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
