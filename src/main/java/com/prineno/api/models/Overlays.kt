/*
 * Flattens an editor overlay into the positional fields of ApiOverlayDetails. It derives the
 * center from the top-left corner and size, builds a 2x2 transform from rotation and image scale,
 * and rescales the shadow settings. Artwork and text fields fall back to 1, null, an empty string
 * or 0.0 when the overlay is not of that subtype.
 */
package com.prineno.api.models

import com.prineno.editor.ArtworkOverlay
import com.prineno.editor.OverlayCommon
import com.prineno.editor.SHADOW_BLUR_RADIUS_RANGE
import com.prineno.editor.SHADOW_OFFSET_RANGE
import com.prineno.editor.TextOverlay
import com.prineno.kotlin.toRadians
import java.util.Locale
import kotlin.math.cos
import kotlin.math.sin

/** Gets an [ApiOverlayDetails] from this [OverlayCommon] */
fun OverlayCommon.toApiOverlayDetails(): ApiOverlayDetails {
  val xPos = left
  val yPos = top
  val scale = (this as? ArtworkOverlay)?.imageScale ?: 1F
  val overlayResourceId = value
  val colorResourceId = (this as? ArtworkOverlay)?.extra
  val overlaySlotType = type
  val centerX = xPos + width / 2.0
  val centerY = height / 2.0 + yPos
  val artworkColor = color
  val fontAssetName = (this as? TextOverlay)?.font?.fontName ?: ""
  val textSize = (this as? TextOverlay)?.textSize?.toDouble() ?: 0.0
  val textAlignment = (this as? TextOverlay)?.alignment?.name?.lowercase(Locale.ROOT) ?: ""
  val overlayH = height.toDouble()
  val overlayW = width.toDouble()
  // Example: rotation 90 degrees with imageScale 2 gives A ≈ 0, B = 2, C = -1, D ≈ 0; only A and B
  // include scale.
  val transformA = scale * cos(rotation.toDouble().toRadians())
  val transformB = scale * sin(rotation.toDouble().toRadians())
  val transformC = -sin(rotation.toDouble().toRadians())
  val transformD = cos(rotation.toDouble().toRadians())
  val hasShadow = shouldShowShadow
  // Shadow values are scaled to a 0..10 range for the API.
  val shadowRadius = shadowBlurRadius / SHADOW_BLUR_RADIUS_RANGE.endInclusive.toFloat() * 10.0
  val shadowColor = this.shadowColor
  val shadowOpacity = this.shadowOpacity.toDouble()
  // Each offset divides by the range's upper end, so an offset equal to that end maps to 10.0 and
  // a negative offset to a negative value.
  val shadowOffsetX = shadowXOffset / SHADOW_OFFSET_RANGE.endInclusive.toFloat() * 10.0
  val shadowOffsetY = shadowYOffset / SHADOW_OFFSET_RANGE.endInclusive.toFloat() * 10.0

  return ApiOverlayDetails(overlayResourceId, colorResourceId, overlaySlotType, centerX, centerY,
      artworkColor, fontAssetName, textSize, textAlignment, overlayH, overlayW, transformA,
      transformB, transformC, transformD, hasShadow, shadowRadius, shadowColor, shadowOpacity,
      shadowOffsetX, shadowOffsetY)
}
