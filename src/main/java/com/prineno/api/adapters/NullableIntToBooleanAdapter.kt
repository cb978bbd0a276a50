/*
 * Nullable form of the @IntToBoolean mapping: JSON null reads as false, not null, and both null
 * and false write 0.
 */
package com.prineno.api.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class NullableIntToBooleanAdapter {

    @ToJson
    fun toJson(@IntToBoolean value: Boolean?): Int? = if (value == true) 1 else 0

    @FromJson
    @IntToBoolean
    fun fromJson(value: Int?): Boolean? = value != null && value > 0
}
