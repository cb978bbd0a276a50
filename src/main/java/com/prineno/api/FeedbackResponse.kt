package com.prineno.api

import com.squareup.moshi.Json

/** Response from TOTSIE_API for issue or feedback submission. */
data class FeedbackResponse(

    @Json(name = "success")
    val isSuccess: Boolean,

    @Json(name = "message")
    val message: String?
)
