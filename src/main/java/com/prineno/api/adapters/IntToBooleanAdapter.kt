/*
 * Maps JSON integers under @IntToBoolean: any positive value reads true, so 0 and -1 read false,
 * and writing gives 1 or 0.
 */
package com.prineno.api.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class IntToBooleanAdapter {

    @FromJson
    @IntToBoolean
    fun fromJson(value: Int): Boolean = value > 0

    @ToJson
    fun toJson(@IntToBoolean value: Boolean): Int = if (value) 1 else 0
}
