package com.lorlano.daggie.glide

import android.app.Application

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl

import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import dagger.multibindings.IntoSet

import okhttp3.OkHttpClient

import java.io.InputStream

/**
 * Sets Glide up from the contributed configurators: builder ones before Glide is created,
 * registry ones on its registry afterwards.
 */
@Module
@JvmSuppressWildcards
class GlideModule {
    /** Empty contributions keep the sets declared when no other module adds to them. */
    @Provides @ElementsIntoSet
    internal fun defaultGlideBuilderConfigurators(): Set<(GlideBuilder) -> Unit> = emptySet()

    @Provides @ElementsIntoSet
    internal fun defaultRegistryConfigurators(): Set<(Registry) -> Unit> = emptySet()

    /** Remote URLs are loaded with the app's OkHttpClient. */
    @Provides @IntoSet
    internal fun registryConfigurator(client: OkHttpClient): (Registry) -> Unit = {
        it.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }

    @Provides @IntoSet
    internal fun initializer(
        glideBuilderConfigurators: Set<(GlideBuilder) -> Unit>,
        registryConfigurators: Set<(Registry) -> Unit>
    ): (Application) -> Unit = { application ->
        Glide.init(application, GlideBuilder().apply { glideBuilderConfigurators.forEach { it(this) } })
        Glide.get(application).registry.let { registry -> registryConfigurators.forEach { it(registry) } }
    }
}
