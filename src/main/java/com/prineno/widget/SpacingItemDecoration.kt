package com.prineno.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prineno.R

/**
 * Both flags default to true when no tag has been set on the view.
 */
var View.isSpacedHorizontally: Boolean
    get() = getTag(R.id.grid_spacing_item_decoration_tag_is_spaced_horizontally) as? Boolean ?: true
    set(isEnabled) = setTag(R.id.grid_spacing_item_decoration_tag_is_spaced_horizontally, isEnabled)

var View.isSpacedVertically: Boolean
    get() = getTag(R.id.grid_spacing_item_decoration_tag_is_spaced_vertically) as? Boolean ?: true
    set(isEnabled) = setTag(R.id.grid_spacing_item_decoration_tag_is_spaced_vertically, isEnabled)

/**
 * Grid spacing: each item gets half of [spacingPx] on the sides it is spaced on, so neighbours
 * end up [spacingPx] apart. Items whose flags are off (headers) keep their full width or height.
 */
class SpacingItemDecoration(private val spacingPx: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = spacingPx / 2
        if (view.isSpacedHorizontally) outRect.set(half, outRect.top, half, outRect.bottom)
        if (view.isSpacedVertically) outRect.set(outRect.left, half, outRect.right, half)
    }
}
