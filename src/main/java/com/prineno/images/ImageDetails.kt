/*
 * Immutable pair of an image URI and the aspect ratio it was picked with.
 */
package com.prineno.images

import android.net.Uri
import com.prineno.widget.AspectRatio

data class ImageDetails(
    val uri: Uri,
    val aspectRatio: AspectRatio
)
