/*
 * A selectable save size with title and summary strings; a 1080 by 1920 size is labelled
 * "1080x1920".
 */
package com.prineno.images

import android.graphics.Point
import androidx.annotation.StringRes

data class SaveOption(
  @StringRes val titleRes: Int,
  @StringRes val summaryRes: Int,
  val size: Point
) {
  val dimensionLabel: String = "${size.x}x${size.y}"
}
