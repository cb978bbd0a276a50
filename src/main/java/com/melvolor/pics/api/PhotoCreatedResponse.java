package com.melvolor.pics.api;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.ToString;

/**
 * The server's answer to an image upload: success, and the user's cloud photos as they now stand.
 */
@ToString(callSuper = true)
public class PhotoCreatedResponse extends Response {

  @Getter
  @Nullable
  @SerializedName("photos")
  List<CloudPhoto> mCloudPhotos;
}
