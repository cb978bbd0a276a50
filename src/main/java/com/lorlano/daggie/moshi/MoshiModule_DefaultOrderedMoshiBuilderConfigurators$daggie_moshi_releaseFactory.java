/*
 * Hands a Dagger graph the module's set of ordered Moshi builder configurators, each a function
 * that takes a Moshi.Builder and returns Unit, wrapped in Ordered. get() goes through the static
 * delegate, so the module method runs on every request with no caching here.
 */
package com.lorlano.daggie.moshi;

import com.lorlano.daggie.Ordered;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MoshiModule_DefaultOrderedMoshiBuilderConfigurators$daggie_moshi_releaseFactory implements Factory<Set<Ordered<Function1<Moshi.Builder, Unit>>>> {
  private final MoshiModule module;

  public MoshiModule_DefaultOrderedMoshiBuilderConfigurators$daggie_moshi_releaseFactory(MoshiModule module) {
    this.module = module;
  }

  @Override
  public Set<Ordered<Function1<Moshi.Builder, Unit>>> get() {
    return defaultOrderedMoshiBuilderConfigurators$daggie_moshi_release(module);
  }

  public static MoshiModule_DefaultOrderedMoshiBuilderConfigurators$daggie_moshi_releaseFactory create(MoshiModule module) {
    return new MoshiModule_DefaultOrderedMoshiBuilderConfigurators$daggie_moshi_releaseFactory(module);
  }

  public static Set<Ordered<Function1<Moshi.Builder, Unit>>> defaultOrderedMoshiBuilderConfigurators$daggie_moshi_release(MoshiModule instance) {
    // A null from the module makes checkNotNull throw a NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(instance.defaultOrderedMoshiBuilderConfigurators$daggie_moshi_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
