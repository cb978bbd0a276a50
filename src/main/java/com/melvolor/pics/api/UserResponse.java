package com.melvolor.pics.api;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

/**
 * The server's response with user details.
 */
@ToString(callSuper = true)
public class UserResponse extends Response {
  /**
   * The user's authorization token.
   */
  @Getter
  @NonNull
  @SerializedName("auth_token")
  String mAuthToken;

  /**
   * The information about the user that the server has stored.
   */
  @Getter
  @NonNull
  @SerializedName("user")
  User mUser;

  /**
   * A list of cloud information about photos that the user has stored. May be {@code null}.
   */
  @Getter
  @Nullable
  @SerializedName("photos")
  List<CloudPhoto> mCloudPhotos;
}
