package com.prineno.data

import android.content.res.AssetManager
import android.net.Uri

import com.lorlano.daggie.glide.RemoteImageView
import com.prineno.api.models.Category
import com.prineno.api.models.Overlay
import com.prineno.api.models.Template
import com.prineno.api.models.TemplateCategory

import java.io.IOException

/**
 * Return an [Image] containing values from [Overlay] thumbnail fields.
 */
fun Overlay.getThumbnailImage() = Image(
    assetName = "downloads/svg_thumbnails/$thumbnailFilename",
    uri = thumbnailUri,
    timeModified = thumbnailTimeModified
)

/**
 * Return an [Image] containing values from [Category] image fields.
 */
fun Category.getImage() = Image(
    assetName = "downloads/category_images/$imageFilename",
    uri = imageUri,
    timeModified = imageTimeModified
)

/**
 * Return an [Image] containing values from [Template] thumbnail fields.
 */
fun Template.getThumbnailImage() = Image(
    assetName = "downloads/template_images/$thumbnailFilename",
    uri = thumbnailUrl,
    timeModified = timeModified
)

/**
 * Return an [Image] containing values from [TemplateCategory] image fields.
 */
fun TemplateCategory.getImage() = Image(
    assetName = null,
    uri = imageUrl,
    timeModified = timeModified
)

/**
 * Return the model in this view, or null if there
 * is no model or the model is not a [Image] instance.
 */
fun RemoteImageView.getImage() = getModel() as? Image

/**
 * Set the model in this view.
 */
fun RemoteImageView.setImage(image: Image?) = setModel(image)

/**
 * Any IOException, including a missing asset, yields false rather than propagating.
 */
fun AssetManager.exists(name: String) = try {
    // use closes the stream at once; nothing is read from it.
    open(name).use { }
    true
} catch (e: IOException) {
    false
}

/**
 * Asset names are appended to this base as encoded path segments, e.g.
 * "downloads/category_images/x.png".
 */
internal val ASSERT_URI = Uri.parse("file:///android_asset/")
