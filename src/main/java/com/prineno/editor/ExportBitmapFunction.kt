/*
 * Renders the collage into a new base bitmap of the desired size, applying an optional GPUImage
 * filter, and returns it as a Single on the IO scheduler.
 */
package com.prineno.editor

import android.graphics.Bitmap
import android.graphics.Point
import com.prineno.R
import com.prineno.collage.CollageLayoutView
import com.prineno.crop.CroppedImage
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import jp.co.cyberagent.android.gpuimage.GPUImageFilter

internal class ExportBitmapFunction(
  private val fragment: EditorFragment,
  private val croppedImages: Map<*, *>,
  private val desiredSize: Point
) : (GPUImageFilter?) -> Single<Bitmap> {

  /**
   * fromCallable defers the drawing, so nothing renders until subscription, and each subscription
   * draws again.
   */
  override fun invoke(filter: GPUImageFilter?): Single<Bitmap> =
    Single.fromCallable<Bitmap> {
      fragment.view!!
        .findViewById<CollageLayoutView>(R.id.collageContainerLayout)
        .drawToCanvas(
          @Suppress("UNCHECKED_CAST") (croppedImages as Map<Int, CroppedImage?>),
          fragment.createBaseBitmap(desiredSize.x, desiredSize.y),
          filter
        )
    }.subscribeOn(Schedulers.io())
}
