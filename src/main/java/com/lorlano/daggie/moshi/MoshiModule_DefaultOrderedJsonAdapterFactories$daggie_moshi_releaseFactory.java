/*
 * Hands a Dagger graph the module's set of ordered JSON adapter factories. get() passes the stored
 * module to the static delegate, which calls the module method again on each request, because
 * nothing is cached in this class.
 */
package com.lorlano.daggie.moshi;

import com.lorlano.daggie.Ordered;
import com.squareup.moshi.JsonAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class MoshiModule_DefaultOrderedJsonAdapterFactories$daggie_moshi_releaseFactory implements Factory<Set<Ordered<JsonAdapter.Factory>>> {
  private final MoshiModule module;

  public MoshiModule_DefaultOrderedJsonAdapterFactories$daggie_moshi_releaseFactory(MoshiModule module) {
    this.module = module;
  }

  @Override
  public Set<Ordered<JsonAdapter.Factory>> get() {
    return defaultOrderedJsonAdapterFactories$daggie_moshi_release(module);
  }

  public static MoshiModule_DefaultOrderedJsonAdapterFactories$daggie_moshi_releaseFactory create(MoshiModule module) {
    return new MoshiModule_DefaultOrderedJsonAdapterFactories$daggie_moshi_releaseFactory(module);
  }

  public static Set<Ordered<JsonAdapter.Factory>> defaultOrderedJsonAdapterFactories$daggie_moshi_release(MoshiModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null, so consumers never receive a null set.
    return Preconditions.checkNotNull(instance.defaultOrderedJsonAdapterFactories$daggie_moshi_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
