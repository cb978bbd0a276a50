/*
 * Declares the Retrofit endpoints of the API: two GET reads that stream FeedResponse or
 * DataResponse as Observables, and three calls that each return one FeedbackResponse as a Single.
 */
package com.prineno.api

import com.prineno.api.models.DataResponse
import com.prineno.api.models.FeedResponse

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface TotsieApi {

    /**
     * When showAll is null, Retrofit leaves show_all out of the URL, so the server's default
     * applies.
     */
    @GET("feed")
    fun feed(@Query("show_all") showAll: Boolean? = null): Observable<FeedResponse>

    @GET("data")
    fun data(@Query("show_all") showAll: Boolean? = null): Observable<DataResponse>

    @GET("send_cancel_email_android")
    fun sendCancelEmail(@Query("email") email: String): Single<FeedbackResponse>

    /**
     * The parts can be built with toFormData or toJpgFormData. Retrofit skips a nullable part
     * passed as null, so purchase_token, subscription_type and image can be omitted.
     */
    @Multipart
    @POST("send_issue")
    fun sendIssue(
        @Part platform: MultipartBody.Part,
        @Part email: MultipartBody.Part,
        @Part issue: MultipartBody.Part,
        @Part purchase_token: MultipartBody.Part?,
        @Part subscription_type: MultipartBody.Part?,
        @Part lottery: MultipartBody.Part,
        @Part image: MultipartBody.Part?
    ): Single<FeedbackResponse>

    @Multipart
    @POST("send_feedback")
    fun sendFeedback(
        @Part platform: MultipartBody.Part,
        @Part email: MultipartBody.Part,
        @Part feedback: MultipartBody.Part,
        @Part purchase_token: MultipartBody.Part?,
        @Part subscription_type: MultipartBody.Part?,
        @Part lottery: MultipartBody.Part,
        @Part image: MultipartBody.Part?
    ): Single<FeedbackResponse>
}
