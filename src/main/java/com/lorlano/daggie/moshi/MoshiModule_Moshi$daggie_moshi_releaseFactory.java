/*
 * Builds the Moshi instance for a Dagger graph from four injected sets: ordered and unordered JSON
 * adapter factories, and ordered and unordered builder configurators. The constructor only stores
 * the module and the four providers. get() asks each provider for its set at call time and passes
 * all four, with the module, to the static delegate. That delegate calls the module's Moshi method
 * and rejects a null result. Nothing is cached here, so each get() calls the module again.
 */
package com.lorlano.daggie.moshi;

import com.lorlano.daggie.Ordered;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MoshiModule_Moshi$daggie_moshi_releaseFactory implements Factory<Moshi> {
  private final MoshiModule module;

  private final Provider<Set<Ordered<JsonAdapter.Factory>>> orderedJsonAdapterFactoriesProvider;

  private final Provider<Set<JsonAdapter.Factory>> unorderedJsonAdapterFactoriesProvider;

  private final Provider<Set<Ordered<Function1<Moshi.Builder, Unit>>>> orderedMoshiBuilderConfiguratorsProvider;

  private final Provider<Set<Function1<Moshi.Builder, Unit>>> unorderedMoshiBuilderConfiguratorsProvider;

  /**
   * Stores the providers without calling them, so the sets are resolved only when get() runs, not
   * when the graph wires this factory.
   */
  public MoshiModule_Moshi$daggie_moshi_releaseFactory(MoshiModule module, Provider<Set<Ordered<JsonAdapter.Factory>>> orderedJsonAdapterFactoriesProvider, Provider<Set<JsonAdapter.Factory>> unorderedJsonAdapterFactoriesProvider, Provider<Set<Ordered<Function1<Moshi.Builder, Unit>>>> orderedMoshiBuilderConfiguratorsProvider, Provider<Set<Function1<Moshi.Builder, Unit>>> unorderedMoshiBuilderConfiguratorsProvider) {
    this.module = module;
    this.orderedJsonAdapterFactoriesProvider = orderedJsonAdapterFactoriesProvider;
    this.unorderedJsonAdapterFactoriesProvider = unorderedJsonAdapterFactoriesProvider;
    this.orderedMoshiBuilderConfiguratorsProvider = orderedMoshiBuilderConfiguratorsProvider;
    this.unorderedMoshiBuilderConfiguratorsProvider = unorderedMoshiBuilderConfiguratorsProvider;
  }

  @Override
  public Moshi get() {
    // The four sets are fetched in argument order just before the call; a provider that throws
    // ends the build before the module is reached.
    return moshi$daggie_moshi_release(module, orderedJsonAdapterFactoriesProvider.get(), unorderedJsonAdapterFactoriesProvider.get(), orderedMoshiBuilderConfiguratorsProvider.get(), unorderedMoshiBuilderConfiguratorsProvider.get());
  }

  public static MoshiModule_Moshi$daggie_moshi_releaseFactory create(MoshiModule module, Provider<Set<Ordered<JsonAdapter.Factory>>> orderedJsonAdapterFactoriesProvider, Provider<Set<JsonAdapter.Factory>> unorderedJsonAdapterFactoriesProvider, Provider<Set<Ordered<Function1<Moshi.Builder, Unit>>>> orderedMoshiBuilderConfiguratorsProvider, Provider<Set<Function1<Moshi.Builder, Unit>>> unorderedMoshiBuilderConfiguratorsProvider) {
    return new MoshiModule_Moshi$daggie_moshi_releaseFactory(module, orderedJsonAdapterFactoriesProvider, unorderedJsonAdapterFactoriesProvider, orderedMoshiBuilderConfiguratorsProvider, unorderedMoshiBuilderConfiguratorsProvider);
  }

  public static Moshi moshi$daggie_moshi_release(MoshiModule instance, Set<Ordered<JsonAdapter.Factory>> orderedJsonAdapterFactories, Set<JsonAdapter.Factory> unorderedJsonAdapterFactories, Set<Ordered<Function1<Moshi.Builder, Unit>>> orderedMoshiBuilderConfigurators, Set<Function1<Moshi.Builder, Unit>> unorderedMoshiBuilderConfigurators) {
    // checkNotNull throws a NullPointerException with this message if the module returns a null
    // Moshi.
    return Preconditions.checkNotNull(instance.moshi$daggie_moshi_release(orderedJsonAdapterFactories, unorderedJsonAdapterFactories, orderedMoshiBuilderConfigurators, unorderedMoshiBuilderConfigurators), "Cannot return null from a non-@Nullable @Provides method");
  }
}
