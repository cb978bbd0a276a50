/*
 * Pairs each text alignment with its toolbar icon, the Paint alignment used for drawing text and a
 * view gravity, and steps through them in declaration order.
 */
package com.prineno.editor

import android.graphics.Paint
import android.view.Gravity
import androidx.annotation.DrawableRes
import com.prineno.R

enum class Alignment(@DrawableRes val drawable: Int, val paintAlign: Paint.Align, val gravity: Int) {
    CENTER(R.drawable.ic_editor_align_center, Paint.Align.CENTER, Gravity.CENTER),
    RIGHT(R.drawable.ic_editor_align_right, Paint.Align.RIGHT, Gravity.RIGHT or Gravity.CENTER_VERTICAL),
    LEFT(R.drawable.ic_editor_align_left, Paint.Align.LEFT, Gravity.LEFT or Gravity.CENTER_VERTICAL);

    fun nextAlignment(): Alignment {
        // LEFT wraps to CENTER, so repeated calls cycle CENTER, RIGHT, LEFT.
        return values()[(ordinal + 1) % values().size]
    }

    companion object {
        fun getAlignmentIndex(name: String): Int {
            values().forEachIndexed { index, alignment ->
                if (alignment.name.equals(name, true)) return index
            }
            // Matching ignores case, and an unknown name gives 0.
            return 0
        }
    }
}
