/*
 * Builds a Function1<Application, Unit> initializer from GlideModule, given the set of
 * GlideBuilder configurators and the set of Registry configurators. Unlike a Lazy hand-off, get()
 * resolves both sets from their providers at once, so building this initializer builds both sets
 * and everything they depend on. A null result from the module raises NullPointerException.
 */
package com.lorlano.daggie.glide;

import android.app.Application;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GlideModule_Initializer$daggie_glide_releaseFactory implements Factory<Function1<Application, Unit>> {
  private final GlideModule module;

  /**
   * Source of the builder configurators; read once per get().
   */
  private final Provider<Set<Function1<GlideBuilder, Unit>>> glideBuilderConfiguratorsProvider;

  private final Provider<Set<Function1<Registry, Unit>>> registryConfiguratorsProvider;

  public GlideModule_Initializer$daggie_glide_releaseFactory(GlideModule module, Provider<Set<Function1<GlideBuilder, Unit>>> glideBuilderConfiguratorsProvider, Provider<Set<Function1<Registry, Unit>>> registryConfiguratorsProvider) {
    this.module = module;
    this.glideBuilderConfiguratorsProvider = glideBuilderConfiguratorsProvider;
    this.registryConfiguratorsProvider = registryConfiguratorsProvider;
  }

  @Override
  public Function1<Application, Unit> get() {
    // Both providers are called before the module method, in argument order: builder configurators
    // first, then registry configurators.
    return initializer$daggie_glide_release(module, glideBuilderConfiguratorsProvider.get(), registryConfiguratorsProvider.get());
  }

  public static GlideModule_Initializer$daggie_glide_releaseFactory create(GlideModule module, Provider<Set<Function1<GlideBuilder, Unit>>> glideBuilderConfiguratorsProvider, Provider<Set<Function1<Registry, Unit>>> registryConfiguratorsProvider) {
    return new GlideModule_Initializer$daggie_glide_releaseFactory(module, glideBuilderConfiguratorsProvider, registryConfiguratorsProvider);
  }

  /**
   * Takes resolved sets, so a caller can pass its own sets, including empty ones, directly.
   */
  public static Function1<Application, Unit> initializer$daggie_glide_release(GlideModule instance, Set<Function1<GlideBuilder, Unit>> glideBuilderConfigurators, Set<Function1<Registry, Unit>> registryConfigurators) {
    return Preconditions.checkNotNull(instance.initializer$daggie_glide_release(glideBuilderConfigurators, registryConfigurators), "Cannot return null from a non-@Nullable @Provides method");
  }
}
