/*
 * Maps an overlay to true only when it is a TextOverlay.
 */
package com.prineno.editor

import io.reactivex.functions.Function

internal object TextOverlayFilter : Function<OverlayCommon, Boolean> {
  override fun apply(it: OverlayCommon): Boolean = it is TextOverlay
}
