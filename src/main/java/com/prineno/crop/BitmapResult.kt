/*
 * Holds either a loaded bitmap or a Glide exception; both default to null.
 */
package com.prineno.crop

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.GlideException

internal data class BitmapResult(
    val bitmap: Bitmap? = null,
    val exception: GlideException? = null
)
