/*
 * Builds an application initializer function for injection. get() obtains a Preloader and an
 * Observable of Booleans from their providers and passes them, with the held PreloadModule, to the
 * module's initializer method, whose result is a function taking the Application. The static
 * helper throws a NullPointerException if the module returns null.
 */
package com.prineno.data;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("all")
public final class PreloadModule_Initializer$app_babypicsReleaseFactory implements Factory<Function1<Application, Unit>> {
  private final PreloadModule module;

  private final Provider<Preloader> preloaderProvider;

  /**
   * This stream is only passed through to the module here; this class never subscribes to it.
   */
  private final Provider<Observable<Boolean>> foregroundProvider;

  public PreloadModule_Initializer$app_babypicsReleaseFactory(PreloadModule module,
      Provider<Preloader> preloaderProvider, Provider<Observable<Boolean>> foregroundProvider) {
    this.module = module;
    this.preloaderProvider = preloaderProvider;
    this.foregroundProvider = foregroundProvider;
  }

  @Override
  public Function1<Application, Unit> get() {
    return initializer$app_babypicsRelease(module, preloaderProvider.get(), foregroundProvider.get());
  }

  public static PreloadModule_Initializer$app_babypicsReleaseFactory create(PreloadModule module,
      Provider<Preloader> preloaderProvider, Provider<Observable<Boolean>> foregroundProvider) {
    return new PreloadModule_Initializer$app_babypicsReleaseFactory(module, preloaderProvider, foregroundProvider);
  }

  public static Function1<Application, Unit> initializer$app_babypicsRelease(PreloadModule instance,
      Preloader preloader, Observable<Boolean> foreground) {
    // The static form lets callers with already-resolved values skip the providers while keeping
    // the same null check.
    return Preconditions.checkNotNull(instance.initializer$app_babypicsRelease(preloader, foreground), "Cannot return null from a non-@Nullable @Provides method");
  }
}
