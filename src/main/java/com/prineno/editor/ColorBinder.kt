/*
 * Binds a colour swatch to its selected state and, on click, applies the colour to the selected
 * overlay or, on the border tab, to the collage border.
 */
package com.prineno.editor

import com.melvolor.pics.widgets.ColorView
import com.lorlano.poweradapters.Container
import com.lorlano.poweradapters.Holder
import com.prineno.R
import com.prineno.collage.CollageLayoutView
import com.prineno.editor.Tab.BORDER

class ColorBinder(private val fragment: EditorFragment) : (ColorView, Container, Selectable<Int>, Holder) -> Unit {
  override fun invoke(view: ColorView, container: Container, entry: Selectable<Int>, holder: Holder) {
    view.isSelected = entry.isSelected
    view.setColor(entry.item)

    view.setOnClickListener {
      // A selected overlay wins over the border tab.
      if (fragment.bpCanvas.selectedOverlay != null) {
        fragment.selectedOverlayColorRelay.accept(entry.item)
        fragment.bpCanvas.selectedColor = entry.item
      } else if (fragment.selectedTabRelay.value == BORDER) {
        fragment.view!!.findViewById<CollageLayoutView>(R.id.collageContainerLayout).borderColor = entry.item
      }
      // Fires in every case, prompting ColorDataLoader and FilterDataLoader to refresh.
      fragment.colorChangeRelay.accept(Unit)
    }
  }
}
