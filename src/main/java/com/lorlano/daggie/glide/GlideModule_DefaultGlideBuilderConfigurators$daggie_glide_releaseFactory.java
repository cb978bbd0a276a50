/*
 * Provides GlideModule's default set of Function1<GlideBuilder, Unit> configurators, delegating
 * each get() to the module method without caching; the static method serves callers that already
 * hold a module.
 */
package com.lorlano.daggie.glide;

import com.bumptech.glide.GlideBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GlideModule_DefaultGlideBuilderConfigurators$daggie_glide_releaseFactory implements Factory<Set<Function1<GlideBuilder, Unit>>> {
  private final GlideModule module;

  public GlideModule_DefaultGlideBuilderConfigurators$daggie_glide_releaseFactory(GlideModule module) {
    this.module = module;
  }

  @Override
  public Set<Function1<GlideBuilder, Unit>> get() {
    return defaultGlideBuilderConfigurators$daggie_glide_release(module);
  }

  public static GlideModule_DefaultGlideBuilderConfigurators$daggie_glide_releaseFactory create(GlideModule module) {
    return new GlideModule_DefaultGlideBuilderConfigurators$daggie_glide_releaseFactory(module);
  }

  /**
   * Only a null set is refused, with a NullPointerException carrying the fixed message; an empty
   * set passes.
   */
  public static Set<Function1<GlideBuilder, Unit>> defaultGlideBuilderConfigurators$daggie_glide_release(GlideModule instance) {
    return Preconditions.checkNotNull(instance.defaultGlideBuilderConfigurators$daggie_glide_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
