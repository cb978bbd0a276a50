/*
 * Clamping, fixed-decimal formatting, rounding down to a multiple, and English ordinal suffixes.
 */
package com.prineno.kotlin

import kotlin.math.floor

fun Float.clamp(min: Float, max: Float): Float = Math.max(min, Math.min(this, max))

fun Int.clamp(min: Int, max: Int): Int = Math.max(min, Math.min(this, max))

fun Float.toString(decimalPlaces: Int): String = "%.${decimalPlaces}f".format(this)

/**
 * Floors toward negative infinity: 17.5 to the nearest 5 gives 15.0, and -2.0 gives -5.0.
 */
fun Float.roundDownToNearest(divisor: Int): Float = (floor(this / divisor.toDouble()) * divisor).toFloat()

fun Int.ordinal(): String {
    return when {
        // 11, 12, 13 and 111 end in 1 to 3 but take "th"; otherwise the last digit picks the
        // suffix, e.g. 22 gives "22nd".
        this % 100 in 11..13 -> "${this}th"
        else -> "${this}${listOf("th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th")[this % 10]}"
    }
}
