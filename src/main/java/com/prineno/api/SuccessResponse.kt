package com.prineno.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A response from the TOTSIE_API which can only return success. */
@JsonClass(generateAdapter = true)
data class SuccessResponse(

    @Json(name = "success")
    val isSuccess: Boolean) {

    /** Throw if the response does not report success. */
    init {
        // A false "success" fails construction, so parsing such a body throws.
        if (!isSuccess) throw IllegalArgumentException()
    }
}
