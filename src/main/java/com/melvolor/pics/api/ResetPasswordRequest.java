package com.melvolor.pics.api;

import com.google.gson.annotations.SerializedName;

import lombok.NonNull;

/**
 * Stores the email of a user to reset a password.
 */
final class ResetPasswordRequest {
  /**
   * The user's email address.
   */
  @NonNull
  @SerializedName("email")
  final String mEmailAddress;

  /**
   * A null address is rejected, so the request body always carries an "email" value.
   */
  ResetPasswordRequest(@NonNull String emailAddress) {
    if (emailAddress == null) {
      throw new NullPointerException("emailAddress");
    }
    mEmailAddress = emailAddress;
  }
}
