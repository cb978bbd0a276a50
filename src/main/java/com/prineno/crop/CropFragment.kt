package com.prineno.crop

import android.graphics.Color
import android.net.Uri
import androidx.core.os.bundleOf
import com.prineno.collage.collage1x1
import com.prineno.images.ImageRequest
import com.prineno.widget.AspectRatio

private const val ANIMATION_DURATION_MILLIS = 350L
private const val SHOW_ANIMATION_DELAY_MILLIS = 300L

/**
 * After the square, each ratio is followed by its inverse.
 */
internal val ASPECTS = listOf(
        AspectRatio.SQUARE,
        AspectRatio(6f, 4f), AspectRatio(4f, 6f),
        AspectRatio(7f, 5f), AspectRatio(5f, 7f),
        AspectRatio(10f, 8f), AspectRatio(8f, 10f),
        AspectRatio(5f, 3f), AspectRatio(3f, 5f),
        AspectRatio(4f, 3f), AspectRatio(3f, 4f),
        AspectRatio(6f, 5f), AspectRatio(5f, 6f),
        AspectRatio(16f, 9f), AspectRatio(9f, 16f),
        AspectRatio(3f, 1f), AspectRatio(1f, 3f),
        AspectRatio(2f, 1f), AspectRatio(1f, 2f)
)

private const val ARG_SELECTED_IMAGE_URI = "selectedImageUri"
private const val ARG_SHARED_IMAGE_URI = "sharedImageUri"
private const val ARG_IMAGE_REQUEST = "imageRequest"
private const val ARG_CROPPED_IMAGE = "croppedImage"

const val EXTRA_CROPPED_IMAGE = "croppedImage"

fun cropFragment(
    selectedImageUri: Uri? = null,
    sharedImageUri: Uri? = null,
    imageRequest: ImageRequest?,
    croppedImage: CroppedImage? = null
) = CropFragment().apply {
    // Exactly one of the two URIs must be given. Passing both or neither throws.
    if ((selectedImageUri != null) == (sharedImageUri != null)) {
        throw IllegalArgumentException(
                "Cannot open cropper without either a selected or shared Uri")
    } else {
        arguments = bundleOf(ARG_SELECTED_IMAGE_URI to selectedImageUri,
                             ARG_SHARED_IMAGE_URI to sharedImageUri,
                             ARG_IMAGE_REQUEST to imageRequest,
                             ARG_CROPPED_IMAGE to croppedImage)
    }
}

/**
 * True for a null request, a request with no collage, or the 1x1 collage.
 */
internal fun ImageRequest?.isSingleImage(): Boolean =
    !(this != null && collage != null && collage != collage1x1)

/**
 * Scales the red, green and blue channels by factor and keeps alpha. Values are clamped at 255, so
 * a factor above 1 cannot overflow: red 200 with factor 1.5 gives 255 rather than 300.
 */
internal fun darken(color: Int, factor: Float): Int {
    val a = Color.alpha(color)
    val r = Math.round(Color.red(color) * factor)
    val g = Math.round(Color.green(color) * factor)
    val b = Math.round(Color.blue(color) * factor)
    return Color.argb(a, Math.min(r, 255), Math.min(g, 255), Math.min(b, 255))
}
