package com.prineno.stickers

import com.prineno.api.models.Overlay

/**
 * This class serves as a very simple wrapper for an overlay and its aspect ratio.
 */
data class FeedOverlayItem(val overlay: Overlay, val aspectRatio: Double)
