/*
 * Pairs an optional GPUImage filter with its name and an optional thumbnail.
 */
package com.prineno.editor

import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.GPUImageFilter

data class FilterItem(
    val name: String?,
    val filter: GPUImageFilter?,
    val thumbnail: Bitmap? = null
)
