package com.melvolor.pics.api;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

/**
 * Stores information about the user.
 */
@ToString
public class User {
  public static final String PLATFORM_ANDROID = "android";

  /**
   * The user's id.
   */
  @Getter
  @SerializedName("id")
  long mId;

  /**
   * The user's name.
   */
  @Getter
  @NonNull
  @SerializedName("name")
  String mName;

  /**
   * The user's email address.
   */
  @Getter
  @NonNull
  @SerializedName("email")
  String mEmail;

  /**
   * The user's facebook id.
   */
  @Getter
  @NonNull
  @SerializedName("facebook_id")
  String mFacebookId;

  /**
   * Whether the user has set a password for the account.
   */
  @Getter
  @SerializedName("password_set")
  boolean mPasswordSet;

  /**
   * The user's child's gender.
   */
  @Getter
  @NonNull
  @SerializedName("child_gender")
  String mGender;

  /**
   * The user's due date. Will be {@code null} if the user has a baby.
   */
  @Getter
  @Nullable
  @SerializedName("due_date")
  Date mDueDate;

  /**
   * The user's baby's birth date. Will be {@code null} if the user is still pregnant.
   */
  @Getter
  @Nullable
  @SerializedName("child_birth_date")
  Date mBirthDate;

  /**
   * The region where the user resides.
   */
  @Getter
  @Nullable
  @SerializedName("region")
  String mRegion;

  /**
   * Whether the user has purchased the pro version.
   */
  @Getter
  @SerializedName("pro")
  boolean mPro;

  /**
   * Whether the user has an Android device.
   */
  @Getter
  @SerializedName("android")
  boolean mAndroid;

  /**
   * Whether the user has an iOS device.
   */
  @Getter
  @SerializedName("ios")
  boolean mIos;
}
