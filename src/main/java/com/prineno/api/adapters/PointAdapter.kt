/*
 * Encodes Point as the two-element JSON array [x, y]. Reading [3, 4] yields Point(3, 4), and any
 * other length throws JsonDataException.
 */
package com.prineno.api.adapters

import android.graphics.Point
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

class PointAdapter {

    @ToJson
    fun toJson(value: Point): List<Int> = listOf(value.x, value.y)

    @FromJson
    fun pointFromJson(value: List<Int>): Point =
            when (value.size) {
                2 -> Point(value[0], value[1])
                else -> throw JsonDataException("Expected 2 elements but was $value")
            }
}
