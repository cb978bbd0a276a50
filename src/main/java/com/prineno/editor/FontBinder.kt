/*
 * Binds a font choice: renders its name in its own typeface, shows a badge for new fonts and marks
 * selection; a click hands the font to the canvas.
 */
package com.prineno.editor

import android.view.View
import android.widget.TextView
import com.lorlano.poweradapters.Container
import com.lorlano.poweradapters.Holder
import com.prineno.R
import com.prineno.config.Font
import com.prineno.widget.CustomTextView
import io.github.inflationx.calligraphy3.CalligraphyUtils

class FontBinder(private val fragment: EditorFragment) : (View, Container, Selectable<Font>, Holder) -> Unit {
  override fun invoke(view: View, container: Container, entry: Selectable<Font>, holder: Holder) {
    val fontView = view.findViewById<CustomTextView>(R.id.fontView)
    CalligraphyUtils.applyFontToTextView(view.context, fontView, entry.item.filePath)
    fontView.text = entry.item.displayName

    view.findViewById<TextView>(R.id.newBadge).visibility = if (entry.item.new) View.VISIBLE else View.GONE

    view.isSelected = entry.isSelected

    view.setOnClickListener {
      fragment.bpCanvas.fontSelected(entry.item)
      // FilterDataLoader listens to this relay, so picking a font also reloads the filter
      // thumbnails.
      fragment.fontChangeRelay.accept(Unit)
    }
  }
}
