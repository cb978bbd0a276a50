/*
 * Hands a Dagger graph the module's plain set of JSON adapter factories, with no Ordered wrapper.
 * get() calls the static delegate on the stored module each time and keeps no cached value.
 */
package com.lorlano.daggie.moshi;

import com.squareup.moshi.JsonAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class MoshiModule_DefaultUnorderedJsonAdapterFactories$daggie_moshi_releaseFactory implements Factory<Set<JsonAdapter.Factory>> {
  private final MoshiModule module;

  public MoshiModule_DefaultUnorderedJsonAdapterFactories$daggie_moshi_releaseFactory(MoshiModule module) {
    this.module = module;
  }

  @Override
  public Set<JsonAdapter.Factory> get() {
    return defaultUnorderedJsonAdapterFactories$daggie_moshi_release(module);
  }

  public static MoshiModule_DefaultUnorderedJsonAdapterFactories$daggie_moshi_releaseFactory create(MoshiModule module) {
    return new MoshiModule_DefaultUnorderedJsonAdapterFactories$daggie_moshi_releaseFactory(module);
  }

  public static Set<JsonAdapter.Factory> defaultUnorderedJsonAdapterFactories$daggie_moshi_release(MoshiModule instance) {
    // checkNotNull turns a null return from the module into a NullPointerException carrying this
    // message, so the set that reaches consumers is non-null.
    return Preconditions.checkNotNull(instance.defaultUnorderedJsonAdapterFactories$daggie_moshi_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
