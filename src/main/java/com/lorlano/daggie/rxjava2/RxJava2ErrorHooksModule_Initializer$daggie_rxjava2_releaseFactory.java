/*
 * Supplies Dagger with the module's Ordered wrapper around a function of Application. It calls the
 * module again on each get() and refuses a null result. Instances come from the constructor or
 * create(), and callers that already hold a module can skip the instance and call the static
 * method directly.
 */
package com.lorlano.daggie.rxjava2;

import android.app.Application;

import com.lorlano.daggie.Ordered;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RxJava2ErrorHooksModule_Initializer$daggie_rxjava2_releaseFactory implements Factory<Ordered<Function1<Application, Unit>>> {
  private final RxJava2ErrorHooksModule module;

  public RxJava2ErrorHooksModule_Initializer$daggie_rxjava2_releaseFactory(RxJava2ErrorHooksModule module) {
    this.module = module;
  }

  @Override
  public Ordered<Function1<Application, Unit>> get() {
    return initializer$daggie_rxjava2_release(module);
  }

  public static RxJava2ErrorHooksModule_Initializer$daggie_rxjava2_releaseFactory create(RxJava2ErrorHooksModule module) {
    return new RxJava2ErrorHooksModule_Initializer$daggie_rxjava2_releaseFactory(module);
  }

  /**
   * Throws NullPointerException with the fixed message if the module returns null.
   */
  public static Ordered<Function1<Application, Unit>> initializer$daggie_rxjava2_release(RxJava2ErrorHooksModule module) {
    return Preconditions.checkNotNull(module.initializer$daggie_rxjava2_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
