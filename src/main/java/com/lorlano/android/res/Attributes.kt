/*
 * Resolves a theme attribute to the resource it refers to and loads it as a drawable or color;
 * both public extensions pass their loader to one shared resolver.
 */
package com.lorlano.android.res

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

fun Context.getDrawableByAttribute(@AttrRes attr: Int): Drawable? {
    return getResourceByAttribute(attr) { drawableRes -> AppCompatResources.getDrawable(this, drawableRes) }
}

fun Context.getColorByAttribute(@AttrRes attr: Int): Int {
    return getResourceByAttribute(attr) { colorRes -> ContextCompat.getColor(this, colorRes) }
}

private fun <T> Context.getResourceByAttribute(@AttrRes attr: Int, getResource: (res: Int) -> T): T {
    val typedValue = TypedValue()
    // Passing true follows references, so resourceId names the final resource rather than another
    // attribute.
    theme.resolveAttribute(attr, typedValue, true)
    return getResource(typedValue.resourceId)
}
