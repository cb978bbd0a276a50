/*
 * Gives Dagger the Slf4j module's Ordered wrapper around a function of Application, built by
 * calling the module on each get() and failing fast on null.
 */
package com.lorlano.daggie.slf4j;

import android.app.Application;

import com.lorlano.daggie.Ordered;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class Slf4jModule_Initializer$daggie_slf4j_releaseFactory implements Factory<Ordered<Function1<Application, Unit>>> {
  /**
   * Stored unchecked; a null module surfaces as NullPointerException on the first get().
   */
  private final Slf4jModule module;

  public Slf4jModule_Initializer$daggie_slf4j_releaseFactory(Slf4jModule module) {
    this.module = module;
  }

  @Override
  public Ordered<Function1<Application, Unit>> get() {
    return initializer$daggie_slf4j_release(module);
  }

  public static Slf4jModule_Initializer$daggie_slf4j_releaseFactory create(Slf4jModule module) {
    return new Slf4jModule_Initializer$daggie_slf4j_releaseFactory(module);
  }

  /**
   * Static entry point usable without a factory instance; the checkNotNull message names the rule
   * the module broke.
   */
  public static Ordered<Function1<Application, Unit>> initializer$daggie_slf4j_release(
      Slf4jModule module) {
    return Preconditions.checkNotNull(module.initializer$daggie_slf4j_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
