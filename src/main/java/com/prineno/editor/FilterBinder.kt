/*
 * Binds a filter tile: rounded thumbnail, name with a fallback, selection highlight, and a click
 * publishing the filter as selected; the thumbnail takes the collage's aspect ratio when known.
 */
package com.prineno.editor

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.lorlano.daggie.optional.toOptional
import com.lorlano.poweradapters.Container
import com.lorlano.poweradapters.Holder
import com.prineno.R

class FilterBinder(private val fragment: EditorFragment) : (ConstraintLayout, Container, Selectable<FilterItem>, Holder) -> Unit {
  override fun invoke(view: ConstraintLayout, container: Container, entry: Selectable<FilterItem>, holder: Holder) {
    val textView = view.findViewById<TextView>(R.id.textView)
    textView.isSelected = entry.isSelected

    val imageView = view.findViewById<ImageView>(R.id.imageView)
    val roundedThumb = RoundedBitmapDrawableFactory.create(view.resources, entry.item.thumbnail)
    roundedThumb.cornerRadius = 8f
    imageView.setImageDrawable(roundedThumb)

    val filterName = view.findViewById<TextView>(R.id.textView)
    // A null or empty name is shown as the original label, matching FilterDataLoader treating such
    // an item as selected when none is chosen.
    filterName.text = if (entry.item.name.isNullOrEmpty()) fragment.getString(R.string.original) else entry.item.name

    fragment.collageAspectRatio?.let { collageAspectRatio ->
      val constraintSet = ConstraintSet()
      constraintSet.clone(view)
      // Components are truncated to whole numbers, so 4.0 by 3.0 gives "4:3" but 1.5 by 1.0 gives
      // "1:1".
      constraintSet.setDimensionRatio(com.melvolor.babypics.R.id.imageView, "${collageAspectRatio.widthComponent.toInt()}:${collageAspectRatio.heightComponent.toInt()}")
      constraintSet.applyTo(view)
    }

    view.setOnClickListener {
      fragment.selectedFilterRelay.accept(entry.item.toOptional())
    }
  }
}
