/*
 * Pairs each emitted map of cropped images with the bitmap and optional filter fixed at
 * construction, giving a triple for the next stream step.
 */
package com.prineno.editor

import android.graphics.Bitmap

import com.lorlano.daggie.optional.Optional
import com.prineno.crop.CroppedImage

import io.reactivex.functions.Function

class TripleWithBitmapFilter(private val bitmap: Bitmap, private val filter: Optional<FilterItem>) :
    Function<Map<Int, CroppedImage>, Triple<Map<Int, CroppedImage>, Bitmap, Optional<FilterItem>>> {
    override fun apply(images: Map<Int, CroppedImage>) = Triple(images, bitmap, filter)
}
