/*
 * Provides GlideModule's default set of Function1<Registry, Unit> configurators by calling the
 * module method on each get(); the factory holds nothing besides the module.
 */
package com.lorlano.daggie.glide;

import com.bumptech.glide.Registry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GlideModule_DefaultRegistryConfigurators$daggie_glide_releaseFactory implements Factory<Set<Function1<Registry, Unit>>> {
  private final GlideModule module;

  public GlideModule_DefaultRegistryConfigurators$daggie_glide_releaseFactory(GlideModule module) {
    this.module = module;
  }

  @Override
  public Set<Function1<Registry, Unit>> get() {
    return defaultRegistryConfigurators$daggie_glide_release(module);
  }

  public static GlideModule_DefaultRegistryConfigurators$daggie_glide_releaseFactory create(GlideModule module) {
    return new GlideModule_DefaultRegistryConfigurators$daggie_glide_releaseFactory(module);
  }

  /**
   * Throws NullPointerException with the fixed message if the module returns null; the set's size
   * and elements are not checked.
   */
  public static Set<Function1<Registry, Unit>> defaultRegistryConfigurators$daggie_glide_release(GlideModule instance) {
    return Preconditions.checkNotNull(instance.defaultRegistryConfigurators$daggie_glide_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
