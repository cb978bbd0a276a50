package com.melvolor.pics.api;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

import lombok.NonNull;

/**
 * Stores the name, email, and password of a user to register to the server.
 */
final class RegisterUser {
  /**
   * The user's name.
   */
  @Nullable
  @SerializedName("name")
  final String mName;

  /**
   * The user's email address.
   */
  @NonNull
  @SerializedName("email")
  final String mEmail;

  /**
   * The user's password.
   */
  @NonNull
  @SerializedName("password")
  final String mPassword;

  /**
   * The user's region as an ISO region code.
   */
  @NonNull
  @SerializedName("region")
  final String mRegion;

  /**
   * The user's platform.
   */
  @NonNull
  @SerializedName("platform")
  final String mPlatform;

  /**
   * Set if the user has purchased the pro version.
   */
  @Nullable
  @SerializedName("pro")
  final Boolean mPro;

  RegisterUser(@Nullable String name, @NonNull String email, @NonNull String password, boolean pro) {
    if (email == null) {
      throw new NullPointerException("email");
    }
    if (password == null) {
      throw new NullPointerException("password");
    }
    mName = name;
    mEmail = email;
    mPassword = password;
    // The region comes from the device's default locale when the object is built, not from user
    // input.
    mRegion = Locale.getDefault().getCountry();
    mPlatform = User.PLATFORM_ANDROID;
    // A false value becomes null so Gson leaves "pro" out of the JSON. The field is only sent when
    // the user is pro.
    mPro = pro ? true : null;
  }
}
