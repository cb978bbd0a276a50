/*
 * Supplies a Function1 from Application to Unit by asking MainModule's
 * calligraphyInitializer$app_babypicsRelease method for it each time get is called. The factory
 * holds the module and no other inputs. The static helper checks the result, so a null from the
 * module fails at once with an exception instead of being passed on to callers.
 */
package com.prineno;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainModule_CalligraphyInitializer$app_babypicsReleaseFactory
    implements Factory<Function1<Application, Unit>> {
  private final MainModule module;

  public MainModule_CalligraphyInitializer$app_babypicsReleaseFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Function1<Application, Unit> get() {
    return calligraphyInitializer$app_babypicsRelease(module);
  }

  public static MainModule_CalligraphyInitializer$app_babypicsReleaseFactory create(
      MainModule module) {
    return new MainModule_CalligraphyInitializer$app_babypicsReleaseFactory(module);
  }

  public static Function1<Application, Unit> calligraphyInitializer$app_babypicsRelease(
      MainModule instance) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the value is
    // null. Otherwise it returns the same object unchanged.
    return Preconditions.checkNotNull(
        instance.calligraphyInitializer$app_babypicsRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
