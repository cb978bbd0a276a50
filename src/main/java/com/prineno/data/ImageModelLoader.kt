/*
 * Lets Glide load an Image as an InputStream by choosing between a packaged asset and the image's
 * URI. It then hands the actual fetch to Glide's own Uri loader, which the Factory obtains. The
 * cache key is chosen to match whichever source was picked.
 */
package com.prineno.data

import android.content.res.AssetManager
import android.net.Uri

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

import java.io.InputStream

internal class ImageModelLoader(
    private val dataManager: DataManager,
    private val assetManager: AssetManager,
    private val uriModelLoader: ModelLoader<Uri, InputStream>
): ModelLoader<Image, InputStream> {

    class Factory(
        private val dataManager: DataManager,
        private val assetManager: AssetManager
    ): ModelLoaderFactory<Image, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Image, InputStream> {
            return ImageModelLoader(
                dataManager,
                assetManager,
                multiFactory.build(Uri::class.java, InputStream::class.java)
            )
        }

        override fun teardown() {
        }
    }

    override fun buildLoadData(
        image: Image,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? {
        val packagedDataTimeModified = dataManager.packagedDataTimeModified
        // An image counts as downloaded when its time is after the packaged data's time, and with
        // no packaged time it is treated as not downloaded.
        val isDownloadedImage = packagedDataTimeModified?.isBefore(image.timeModified) ?: false
        // Uses the packaged asset only when the image is not downloaded and the asset file can
        // actually be opened.
        val isPackagedAsset = !isDownloadedImage && image.assetName != null && assetManager.exists(image.assetName)
        val model = when {
            isPackagedAsset -> ASSERT_URI.buildUpon().appendEncodedPath(image.assetName!!).build()
            else -> image.uri
        }
        // Asset URIs get a key from the URI alone, while remote URIs also include the modification
        // time, so a newer time yields a separate cache entry.
        val key: Key = when {
            isPackagedAsset -> AssetUriKey(model)
            else -> UriAndTimeModifiedKey(model, image.timeModified)
        }
        // Keeps the delegate's fetcher but swaps in this key, and returns null when the delegate
        // cannot load the URI.
        return uriModelLoader.buildLoadData(model, width, height, options)?.run {
            ModelLoader.LoadData(key, fetcher)
        }
    }

    override fun handles(model: Image): Boolean = true
}
