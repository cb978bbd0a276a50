/*
 * Decides whether the colour wheel is shown from the current tab and selected overlay.
 */
package com.prineno.editor

import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.value
import io.reactivex.functions.Function
import kotlin.Pair

internal object ShowColorWheelFilter : Function<Pair<Tab, Optional<out OverlayCommon>>, Boolean> {

  override fun apply(it: Pair<Tab, Optional<out OverlayCommon>>): Boolean {
    val overlay = it.second.value
    // BORDER always shows it, text overlays show it, artwork only without colorWheelDisabled, and
    // anything else hides it.
    return when {
      it.first == Tab.BORDER -> true
      overlay is TextOverlay -> true
      overlay is ArtworkOverlay && !overlay.colorWheelDisabled -> true
      else -> false
    }
  }
}
