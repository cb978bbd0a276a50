/*
 * Each time colorChangeRelay emits, rebuilds the colour list as selectable entries, marking those
 * equal to the selected overlay's shadow colour.
 */
package com.prineno.editor

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class ShadowColorSelector(private val fragment: EditorFragment) : Function<List<Int>, Observable<List<Selectable<Int>>>> {
  override fun apply(colors: List<Int>): Observable<List<Selectable<Int>>> =
    fragment.colorChangeRelay.map {
      // With no overlay selected, no colour is marked.
      val selectedColor = if (fragment.bpCanvas.selectedOverlay != null) fragment.bpCanvas.selectedShadowColor else null
      colors.map { c -> Selectable(c, selectedColor != null && c == selectedColor) }
    }
}
