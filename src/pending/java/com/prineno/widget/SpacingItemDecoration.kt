package com.prineno.widget

import android.view.View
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
