/*
 * Describes a bundled video by folder, base name and pixel size, deriving paths to its .mp4 file
 * and .jpg placeholder.
 */
package com.prineno.landing

import com.prineno.widget.AspectRatio

data class Video(
  val assetPath: String,
  val assetName: String,
  val width: Int,
  val height: Int
) {

  val videoAssetPath
    get() = "$assetPath/$assetName.mp4"

  val placeholderAssetPath
    get() = "$assetPath/$assetName.jpg"

  val aspectRatio
    get() = AspectRatio(height, width)

}
