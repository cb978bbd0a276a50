/*
 * Adds a configurator to a Dagger set that prepends the Image loader factory to a Glide Registry,
 * so Image models are tried before loaders already registered.
 */
package com.prineno.data

import android.content.res.AssetManager

import com.bumptech.glide.Registry

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import java.io.InputStream

@Module
class ImageModule {

    @Provides @IntoSet
    internal fun glideRegistryConfigurator(dataManager: DataManager, assetManager: AssetManager): (Registry) -> Unit = {
        it.prepend(Image::class.java, InputStream::class.java, ImageModelLoader.Factory(dataManager, assetManager))
    }
}
