package com.prineno.api

import io.reactivex.Single

/** Convenience method to set cancel_at_period_end to true. */
fun WebSubApi.cancel(): Single<WebSubResponse> = update(WebSubRequest(cancelAtPeriodEnd = true))

/** Convenience method to set cancel_at_period_end to false. */
fun WebSubApi.resume(): Single<WebSubResponse> = update(WebSubRequest(cancelAtPeriodEnd = false))
