package com.lorlano.daggie.moshi

import com.lorlano.daggie.Ordered
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet

import javax.inject.Singleton

/**
 * Builds the one Moshi from the contributed adapter factories and builder configurators.
 */
@Module
@JvmSuppressWildcards
class MoshiModule {
    /** Empty contributions keep the sets declared when no other module adds to them. */
    @Provides @ElementsIntoSet
    internal fun defaultOrderedJsonAdapterFactories(): Set<Ordered<JsonAdapter.Factory>> = emptySet()

    @Provides @ElementsIntoSet
    internal fun defaultUnorderedJsonAdapterFactories(): Set<JsonAdapter.Factory> = emptySet()

    @Provides @ElementsIntoSet
    internal fun defaultOrderedMoshiBuilderConfigurators(): Set<Ordered<(Moshi.Builder) -> Unit>> = emptySet()

    @Provides @ElementsIntoSet
    internal fun defaultUnorderedMoshiBuilderConfigurators(): Set<(Moshi.Builder) -> Unit> = emptySet()

    /**
     * Moshi tries adapters in the order they were added: ordered factories first, lowest order
     * first, then the unordered ones; then the configurators, in the same way.
     */
    @Provides
    @Singleton
    internal fun moshi(
        orderedJsonAdapterFactories: Set<Ordered<JsonAdapter.Factory>>,
        unorderedJsonAdapterFactories: Set<JsonAdapter.Factory>,
        orderedMoshiBuilderConfigurators: Set<Ordered<(Moshi.Builder) -> Unit>>,
        unorderedMoshiBuilderConfigurators: Set<(Moshi.Builder) -> Unit>
    ): Moshi = Moshi.Builder().apply {
        orderedJsonAdapterFactories.sorted().forEach { add(it.value) }
        unorderedJsonAdapterFactories.forEach { add(it) }
        orderedMoshiBuilderConfigurators.sorted().forEach { it.value(this) }
        unorderedMoshiBuilderConfigurators.forEach { it(this) }
    }.build()
}
