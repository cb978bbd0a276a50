package com.prineno.api

import com.squareup.moshi.Json

/** Update a web subscription's cancellation status. */
data class WebSubRequest(

    @Json(name = "cancel_at_period_end")
    val cancelAtPeriodEnd: Boolean
)
