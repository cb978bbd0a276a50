/*
 * Moshi adapter for @HexColor ints, written as #RRGGBB strings and read through Color.parseColor.
 */
package com.prineno.api.adapters

import android.graphics.Color
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class HexColorAdapter {

    companion object {

        /**
         * Masking drops alpha: 0xFF336699 formats as "#336699".
         */
        fun formatRgbString(rgb: Int): String = "#%06X".format(0xFFFFFF and rgb)
    }

    @ToJson
    fun toJson(@HexColor rgb: Int): String = formatRgbString(rgb)

    @FromJson
    @HexColor
    fun fromJson(rgb: String): Int = when {
        // Blank strings read as black, and input without a leading # gets one prepended.
        rgb.isBlank() -> Color.BLACK
        rgb.startsWith("#") -> Color.parseColor(rgb)
        else -> Color.parseColor("#" + rgb)
    }
}
