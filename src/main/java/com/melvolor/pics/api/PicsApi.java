package com.melvolor.pics.api;

import android.support.annotation.WorkerThread;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * The Pics API.
 */
interface PicsApi {

  /**
   * Uploads a newly created image to the Pics server as a multipart request.
   */
  @POST("image_created")
  @Multipart
  @WorkerThread
  Call<PhotoCreatedResponse> imageCreatedBlocking(
      @Part MultipartBody.Part originalImagePart,
      @Part MultipartBody.Part thumbnailPart,
      @Part MultipartBody.Part userImagePart,
      @Part MultipartBody.Part jsonDataPart,
      @Part MultipartBody.Part originalImageFilePart,
      @Part MultipartBody.Part thumbnailFilePart);


  /**
   * Uploads an updated image to the Pics server as a multipart request.
   */
  @POST("image_updated")
  @Multipart
  @WorkerThread
  Call<PhotoCreatedResponse> imageUpdatedBlocking(
      @Part MultipartBody.Part originalImagePart,
      @Part MultipartBody.Part thumbnailPart,
      @Part MultipartBody.Part userImagePart,
      @Part MultipartBody.Part jsonDataPart,
      @Part MultipartBody.Part originalImageFilePart,
      @Part MultipartBody.Part thumbnailFilePart);


  /**
   * Removes the image with the given id from the Pics server.
   *
   * @return the response from the server
   */
  @POST("remove_image")
  @FormUrlEncoded
  Observable<Response> removeImage(@Field("image_id") String imageId);


  /**
   * Registers a user with the Pics server.
   */
  @POST("register")
  Observable<UserResponse> register(@Body RegisterUser registerUser);


  /**
   * Logs in a user with the Pics server.
   */
  @POST("login")
  Observable<UserResponse> login(@Body RegisterUser registerUser);


  /**
   * Logs in a user with a Facebook id.
   */
  @POST("login_facebook")
  Observable<UserResponse> login(@Body FacebookLogin facebookLogin);


  /**
   * Updates a user's details.
   */
  @POST("update_user_details")
  Observable<UserResponse> updateUserDetails(@Body UserDetails userDetails);


  /**
   * Requests a password reset for the given email address.
   */
  @POST("reset_password")
  Observable<UserResponse> resetPassword(@Body ResetPasswordRequest emailRequest);


  /**
   * <p>Gets information about the user for which the authorization token was provided.</p>
   */
  @GET("me")
  Observable<UserResponse> me();
}
