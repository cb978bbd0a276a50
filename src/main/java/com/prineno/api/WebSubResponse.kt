package com.prineno.api

import com.squareup.moshi.Json

/** Our response describing the success of status changes to web subscription. */
data class WebSubResponse(

    @Json(name = "cancelled")
    val cancelled: Boolean,

    @Json(name = "email")
    val email: String?
)
