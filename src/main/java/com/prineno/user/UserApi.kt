/*
 * Declares the Retrofit endpoints for sign-in, registration, purchase and lottery checks, and
 * photo sync. Every call is a POST: most send form fields, the two photo uploads send multipart
 * parts, and me sends no body. Results come back as RxJava Single or Completable, which send
 * nothing until subscribed. Nullable form fields and parts are left out of the request when null,
 * so purchase or lottery data can be skipped without sending an empty value.
 */
package com.prineno.user

import com.prineno.api.Enveloped
import com.prineno.api.models.Photo
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UserApi {
    @FormUrlEncoded
    @POST("login")
    @Enveloped("user")
    fun loginWithEmail(@Field("email") email: String, @Field("password") password: String): Single<User>

    /**
     * Both purchase fields are nullable, so a login without a store purchase posts only the access
     * token.
     */
    @FormUrlEncoded
    @POST("login_facebook")
    @Enveloped("user")
    fun loginWithFacebook(
        @Field("access_token") accessToken: String,
        @Field("product_id") purchaseId: String?,
        @Field("purchase_token") purchaseToken: String?
    ): Single<User>

    /**
     * lottery is always posted as a boolean, while lotteryId and the purchase fields are dropped
     * when null.
     */
    @FormUrlEncoded
    @POST("register")
    @Enveloped("user")
    fun registerWithEmail(
        @Field("name") name: String,
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("product_id") purchaseId: String?,
        @Field("purchase_token") purchaseToken: String?,
        @Field("lottery") lottery: Boolean,
        @Field("lottery_id") lotteryId: String?
    ): Single<User>

    @FormUrlEncoded
    @POST("register_facebook")
    @Enveloped("user")
    fun registerWithFacebook(
        @Field("access_token") accessToken: String,
        @Field("product_id") purchaseId: String?,
        @Field("purchase_token") purchaseToken: String?,
        @Field("lottery") lottery: Boolean,
        @Field("lottery_id") lotteryId: String?
    ): Single<User>

    /**
     * Posts the store product id and purchase token for the account named by email. Either may be
     * null and is then not sent.
     */
    @FormUrlEncoded
    @POST("update_user")
    @Enveloped("user")
    fun updateReceipt(
        @Field("email") email: String,
        @Field("product_id") purchaseId: String?,
        @Field("purchase_token") purchaseToken: String?
    ): Single<User>

    /**
     * This shares the find_user_android path with loginWithReceipt and checkLottery, and the three
     * differ only in the fields they post. Called from Kotlin with no argument, platform is sent
     * as android.
     */
    @FormUrlEncoded
    @POST("find_user_android")
    @Enveloped("user")
    fun checkPreSub(@Field("platform") androidPlatform: String = "android"): Single<User>

    /**
     * There is no FormUrlEncoded or Multipart marker and no parameters, so this POST carries no
     * fields.
     */
    @POST("me")
    @Enveloped("user")
    fun me(): Single<User>

    @FormUrlEncoded
    @POST("find_user_android")
    @Enveloped("user")
    fun loginWithReceipt(
        @Field("product_id") purchaseId: String?,
        @Field("purchase_token") purchaseToken: String?
    ): Single<User>

    /**
     * Unlike the other calls on this path, it has no Enveloped marker and reads the reply as a
     * Lottery rather than a User.
     */
    @FormUrlEncoded
    @POST("find_user_android")
    fun checkLottery(
        @Field("lottery") lottery: Boolean,
        @Field("lottery_id") lotteryId: String,
        @Field("device_name") deviceName: String
    ): Single<Lottery>

    /**
     * A Completable ignores any response body and reports only success or failure.
     */
    @FormUrlEncoded
    @POST("send_email_reset_password")
    fun resetPassword(@Field("email") email: String): Completable

    @FormUrlEncoded
    @POST("update_user_email")
    @Enveloped("user")
    fun updateUserEmail(@Field("email") email: String): Single<UserEmailUpdateResponse>

    /**
     * There is no Enveloped marker here; the reply is read directly as UserPasswordUpdateResponse.
     */
    @FormUrlEncoded
    @POST("update_user_password")
    fun updateUserPassword(@Field("new_password") password: String): Single<UserPasswordUpdateResponse>

    /**
     * Posts only the image id and yields the photo list taken from the reply.
     */
    @FormUrlEncoded
    @POST("image_deleted")
    @Enveloped("photos")
    fun imageDeleted(@Field("image_id") id: String): Single<List<Photo>>

    /**
     * Parts are written in parameter order, and serverId comes first as the only part imageCreated
     * lacks. originalCropped is nullable and skipped when null; every other part is required.
     */
    @Multipart
    @POST("image_updated")
    @Enveloped("photos")
    fun imageUpdated(
        @Part serverId: MultipartBody.Part,
        @Part localId: MultipartBody.Part,
        @Part galleryId: MultipartBody.Part,
        @Part overlays: MultipartBody.Part,
        @Part originalCropped: MultipartBody.Part?,
        @Part userCreated: MultipartBody.Part,
        @Part thumbnail: MultipartBody.Part,
        @Part cropAngle: MultipartBody.Part,
        @Part cropRectX: MultipartBody.Part,
        @Part cropRectY: MultipartBody.Part,
        @Part cropRectWidth: MultipartBody.Part,
        @Part cropRectHeight: MultipartBody.Part,
        @Part canvasWidth: MultipartBody.Part,
        @Part canvasHeight: MultipartBody.Part,
        @Part borderWidth: MultipartBody.Part,
        @Part borderColor: MultipartBody.Part,
        @Part appVersion: MultipartBody.Part,
        @Part deviceVersion: MultipartBody.Part,
        @Part deviceName: MultipartBody.Part,
        @Part platform: MultipartBody.Part,
        @Part filter: MultipartBody.Part,
        @Part isCollage: MultipartBody.Part,
        @Part collageType: MultipartBody.Part
    ): Single<List<Photo>>

    /**
     * Takes the same parts in the same order as imageUpdated, but without serverId, and
     * originalCropped may again be null.
     */
    @Multipart
    @POST("image_created")
    @Enveloped("photos")
    fun imageCreated(
        @Part localId: MultipartBody.Part,
        @Part galleryId: MultipartBody.Part,
        @Part overlays: MultipartBody.Part,
        @Part originalCropped: MultipartBody.Part?,
        @Part userCreated: MultipartBody.Part,
        @Part thumbnail: MultipartBody.Part,
        @Part cropAngle: MultipartBody.Part,
        @Part cropRectX: MultipartBody.Part,
        @Part cropRectY: MultipartBody.Part,
        @Part cropRectWidth: MultipartBody.Part,
        @Part cropRectHeight: MultipartBody.Part,
        @Part canvasWidth: MultipartBody.Part,
        @Part canvasHeight: MultipartBody.Part,
        @Part borderWidth: MultipartBody.Part,
        @Part borderColor: MultipartBody.Part,
        @Part appVersion: MultipartBody.Part,
        @Part deviceVersion: MultipartBody.Part,
        @Part deviceName: MultipartBody.Part,
        @Part platform: MultipartBody.Part,
        @Part filter: MultipartBody.Part,
        @Part isCollage: MultipartBody.Part,
        @Part collageType: MultipartBody.Part
    ): Single<List<Photo>>
}
