package com.prineno.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/** The web (Stripe) subscription service, for subscriptions bought on the web. */
interface WebSubApi {

    @POST("subscription")
    fun update(@Body request: WebSubRequest): Single<WebSubResponse>
}

/** Convenience method to set cancel_at_period_end to true. */
fun WebSubApi.cancel(): Single<WebSubResponse> = update(WebSubRequest(cancelAtPeriodEnd = true))

/** Convenience method to set cancel_at_period_end to false. */
fun WebSubApi.resume(): Single<WebSubResponse> = update(WebSubRequest(cancelAtPeriodEnd = false))
