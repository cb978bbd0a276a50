// Stand-in for textview-rich-drawable's helper (com.tolstykh.textviewrichdrawable): puts the vector drawables set by
// id into a TextView's compound drawables (start, top, end, bottom) and sizes them. The library's XML attributes
// (drawable size, vector ids) don't exist in this app, so sizes stay unset (-1: a drawable's own size) and only the
// setters give ids.
package com.tolstykh.textviewrichdrawable.helper

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources

class RichDrawableHelper(private val context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {

    val compoundDrawableWidth = -1
    val compoundDrawableHeight = -1

    /** start, top, end, bottom; 0: keep the view's own. */
    private val vectorIds = IntArray(4)

    fun setDrawableStartVectorId(id: Int) {
        vectorIds[0] = id
    }

    fun setDrawableTopVectorId(id: Int) {
        vectorIds[1] = id
    }

    fun setDrawableEndVectorId(id: Int) {
        vectorIds[2] = id
    }

    fun setDrawableBottomVectorId(id: Int) {
        vectorIds[3] = id
    }

    fun apply(textView: TextView) {
        if (vectorIds.all { it == 0 }) return
        val drawables = textView.compoundDrawablesRelative.mapIndexed { i, own ->
            (if (vectorIds[i] != 0) AppCompatResources.getDrawable(context, vectorIds[i]) else own)?.apply {
                val width = if (compoundDrawableWidth > 0) compoundDrawableWidth else intrinsicWidth
                val height = if (compoundDrawableHeight > 0) compoundDrawableHeight else intrinsicHeight
                setBounds(0, 0, width, height)
            }
        }
        textView.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3])
    }
}
