/*
 * Maps an optional filter item to an exported bitmap, passing its GPUImage filter, or null when
 * absent, to ExportBitmapFunction.
 */
package com.prineno.editor

import android.graphics.Bitmap
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.value
import io.reactivex.Single
import io.reactivex.functions.Function

internal class FilterToBitmapFunction(private val baseBitmap: ExportBitmapFunction) : Function<Optional<FilterItem>, Single<Bitmap>> {
  override fun apply(filter: Optional<FilterItem>): Single<Bitmap> = baseBitmap(filter.value?.filter)
}
