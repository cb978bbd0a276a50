/*
 * Provides JodaTimeModule's initializer as a Function1<Application, Unit> wrapped in Ordered, the
 * element type of InitializerModule's ordered initializer set. Each get() calls the module method
 * afresh, with no caching here.
 */
package com.lorlano.daggie.jodatime;

import android.app.Application;

import com.lorlano.daggie.Ordered;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class JodaTimeModule_Initializer$daggie_jodatime_releaseFactory implements Factory<Ordered<Function1<Application, Unit>>> {
  private final JodaTimeModule module;

  public JodaTimeModule_Initializer$daggie_jodatime_releaseFactory(JodaTimeModule module) {
    this.module = module;
  }

  @Override
  public Ordered<Function1<Application, Unit>> get() {
    return initializer$daggie_jodatime_release(module);
  }

  public static JodaTimeModule_Initializer$daggie_jodatime_releaseFactory create(JodaTimeModule module) {
    return new JodaTimeModule_Initializer$daggie_jodatime_releaseFactory(module);
  }

  /**
   * A null from the module is turned into a NullPointerException with the fixed message.
   */
  public static Ordered<Function1<Application, Unit>> initializer$daggie_jodatime_release(JodaTimeModule instance) {
    return Preconditions.checkNotNull(instance.initializer$daggie_jodatime_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
