/*
 * Encodes PointF as the two-element JSON array [x, y]. Reading [1.5, 2.0] yields PointF(1.5, 2.0),
 * and any other length throws JsonDataException.
 */
package com.prineno.api.adapters

import android.graphics.PointF
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

class PointFAdapter {

    @ToJson
    fun toJson(value: PointF): List<Float> = listOf(value.x, value.y)

    @FromJson
    fun pointFromJson(value: List<Float>): PointF =
            when (value.size) {
                2 -> PointF(value[0], value[1])
                else -> throw JsonDataException("Expected 2 elements but was $value")
            }
}
