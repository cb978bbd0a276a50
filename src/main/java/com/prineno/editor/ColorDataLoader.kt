/*
 * Produces the colour palette as selectable entries, recomputing which colour is marked whenever
 * colorChangeRelay emits.
 */
package com.prineno.editor

import com.lorlano.poweradapters.data.rxjava2.LoadType
import com.prineno.R
import com.prineno.collage.CollageLayoutView
import com.prineno.editor.Tab.BORDER
import io.reactivex.Observable

class ColorDataLoader(private val fragment: EditorFragment) : (LoadType) -> Observable<List<Selectable<Int>>> {
  override fun invoke(loadType: LoadType): Observable<List<Selectable<Int>>> = Observable.just(fragment.colorWheel.colors)
    .switchMap { colors ->
      fragment.colorChangeRelay.map {
        // Mirrors ColorBinder's routing: the overlay's colour first, then the border colour on the
        // border tab, otherwise no colour.
        val selectedColor = when {
          fragment.bpCanvas.selectedOverlay != null -> fragment.bpCanvas.selectedColor
          (fragment.selectedTabRelay.value == BORDER) -> fragment.view!!.findViewById<CollageLayoutView>(R.id.collageContainerLayout).borderColor
          else -> null
        }

        colors.map {
          // When selectedColor is null every entry is left unselected.
          Selectable(
              item = it,
              isSelected = (selectedColor != null) && (it == selectedColor)
          )
        }
      }
    }
}
