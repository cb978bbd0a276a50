/*
 * Builds an application initializer function from a Refresher. get() takes a Refresher from its
 * provider and passes it, with the held RefreshModule, to the module's initializer method. The
 * static helper turns a null result into a NullPointerException with a fixed message.
 */
package com.prineno.data;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("all")
public final class RefreshModule_Initializer$app_babypicsReleaseFactory implements Factory<Function1<Application, Unit>> {
  private final RefreshModule module;

  private final Provider<Refresher> refresherProvider;

  public RefreshModule_Initializer$app_babypicsReleaseFactory(RefreshModule module,
      Provider<Refresher> refresherProvider) {
    this.module = module;
    this.refresherProvider = refresherProvider;
  }

  @Override
  public Function1<Application, Unit> get() {
    // Each get() requests a Refresher again and calls the module again, so repeated calls may
    // yield distinct functions.
    return initializer$app_babypicsRelease(module, refresherProvider.get());
  }

  public static RefreshModule_Initializer$app_babypicsReleaseFactory create(RefreshModule module,
      Provider<Refresher> refresherProvider) {
    return new RefreshModule_Initializer$app_babypicsReleaseFactory(module, refresherProvider);
  }

  public static Function1<Application, Unit> initializer$app_babypicsRelease(RefreshModule instance,
      Refresher refresher) {
    return Preconditions.checkNotNull(instance.initializer$app_babypicsRelease(refresher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
