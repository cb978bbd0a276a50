package com.lorlano.daggie.okhttp

import android.content.Context

import com.lorlano.daggie.Ordered

import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import java.io.File

import javax.inject.Qualifier
import javax.inject.Singleton

/** Marks the interceptors that run on the network, after redirects and the cache. */
@Qualifier
annotation class Network

private const val CACHE_SIZE = 50L * 1024 * 1024

/**
 * Builds the one OkHttpClient, with a disk cache, from the contributed interceptors and builder
 * configurators.
 */
@Module
@JvmSuppressWildcards
class OkHttpModule {
    /** Empty contributions keep the sets declared when no other module adds to them. */
    @Provides @ElementsIntoSet
    internal fun defaultOrderedOkHttpClientBuilderConfigurators(): Set<Ordered<(OkHttpClient.Builder) -> Unit>> = emptySet()

    @Provides @ElementsIntoSet
    internal fun defaultUnorderedOkHttpClientBuilderConfigurators(): Set<(OkHttpClient.Builder) -> Unit> = emptySet()

    @Provides @ElementsIntoSet
    internal fun defaultOrderedInterceptors(): Set<Ordered<Interceptor>> = emptySet()

    @Provides @ElementsIntoSet
    internal fun defaultUnorderedInterceptors(): Set<Interceptor> = emptySet()

    @Provides @ElementsIntoSet @Network
    internal fun defaultOrderedNetworkInterceptors(): Set<Ordered<Interceptor>> = emptySet()

    @Provides @ElementsIntoSet @Network
    internal fun defaultUnorderedNetworkInterceptors(): Set<Interceptor> = emptySet()

    /**
     * Interceptors run in the order added: ordered ones first, lowest order first, then the
     * unordered ones. The configurators come last, so they may change anything set before.
     */
    @Provides
    @Singleton
    internal fun okHttpClient(
        context: Context,
        orderedConfigurators: Set<Ordered<(OkHttpClient.Builder) -> Unit>>,
        unorderedConfigurators: Set<(OkHttpClient.Builder) -> Unit>,
        orderedInterceptors: Set<Ordered<Interceptor>>,
        unorderedInterceptors: Set<Interceptor>,
        @Network orderedNetworkInterceptors: Set<Ordered<Interceptor>>,
        @Network unorderedNetworkInterceptors: Set<Interceptor>
    ): OkHttpClient = OkHttpClient.Builder().apply {
        cache(Cache(File(context.cacheDir, "okhttp"), CACHE_SIZE))
        orderedInterceptors.sorted().forEach { addInterceptor(it.value) }
        unorderedInterceptors.forEach { addInterceptor(it) }
        orderedNetworkInterceptors.sorted().forEach { addNetworkInterceptor(it.value) }
        unorderedNetworkInterceptors.forEach { addNetworkInterceptor(it) }
        orderedConfigurators.sorted().forEach { it.value(this) }
        unorderedConfigurators.forEach { it(this) }
    }.build()
}
