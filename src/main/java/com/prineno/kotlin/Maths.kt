/*
 * Geometry and rounding helpers for PointF and numbers, mostly working in degrees.
 */
package com.prineno.kotlin

import android.graphics.PointF
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * atan2 gets (dx, dy) in that order, so the angle is measured from the y axis: dx=0, dy>0 gives 0,
 * and dx>0, dy=0 gives 90.
 */
fun PointF.angleTo(other: PointF) = Math.toDegrees(atan2((x - other.x).toDouble(), (y - other.y).toDouble()))

fun PointF.distanceFrom(other: PointF) = sqrt((x - other.x).toDouble().pow(2.0) + (y - other.y).toDouble().pow(2.0))

/**
 * Scales up, rounds to an integer, then scales back: 1.256 with 2 places gives 125.6, then 126,
 * then 1.26.
 */
fun Float.round(decimalPlaces: Int): Float {
    return Math.round(10f.pow(decimalPlaces) * this) / 10f.pow(decimalPlaces)
}

/**
 * Returns the direction of the second line minus the direction of the first, within -180..180;
 * e.g. first along +x and second along +y gives 0-90=-90, which is returned as 90.
 */
fun angleBetweenLines(fPoint: PointF, sPoint: PointF, nFpoint: PointF, nSpoint: PointF): Float {
    var angle1 = Math.toDegrees(
            (atan2(fPoint.y - sPoint.y, fPoint.x - sPoint.x)
                    - atan2(nFpoint.y - nSpoint.y, nFpoint.x - nSpoint.x))
                    .toDouble()
    ).toFloat() % 360
    // Normalise into the range -180..180 before flipping the sign
    if (angle1 < -180f) angle1 += 360f
    if (angle1 > 180f) angle1 -= 360f

    return -angle1
}

/**
 * Unlike %, a positive modulo never gives a negative result: -30.0 modulus 360.0 gives 330.0.
 */
fun Double.modulus(modulo: Double): Double {
    val r = this % modulo
    return if (r < 0) r + modulo else r
}

fun Double.toDegrees() = this * (180.0 / PI)

fun Double.toRadians() = this * (PI / 180.0)
