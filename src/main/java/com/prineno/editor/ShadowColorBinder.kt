/*
 * Binds one shadow colour swatch, showing the entry's colour and selection state and, on click,
 * recording the colour for the selected overlay.
 */
package com.prineno.editor

import com.melvolor.pics.widgets.ColorView
import com.lorlano.poweradapters.Container
import com.lorlano.poweradapters.Holder

internal class ShadowColorBinder(private val fragment: EditorFragment) : (ColorView, Container, Selectable<Int>, Holder) -> Unit {
  override fun invoke(colorView: ColorView, container: Container, entry: Selectable<Int>, holder: Holder) {
    colorView.isSelected = entry.isSelected
    colorView.setColor(entry.item)

    colorView.setOnClickListener {
      if (fragment.bpCanvas.selectedOverlay != null) {
        fragment.selectedShadowColorRelay.accept(entry.item)
        fragment.bpCanvas.selectedShadowColor = entry.item
      }
      // The relay fires even with no overlay selected, so the swatch list re-evaluates after every
      // click.
      fragment.colorChangeRelay.accept(Unit)
    }
  }
}
