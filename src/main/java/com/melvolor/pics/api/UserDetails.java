package com.melvolor.pics.api;

import android.support.annotation.Nullable;

import com.melvolor.pics.fragments.DetailsFragment;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lombok.NonNull;

/**
 * Stores the information about a user that will be sent to the server to update the server
 * stored information.
 */
final class UserDetails {
  /**
   * Locale.US keeps the digits ASCII whatever the device locale is. The date is zero-padded
   * yyyy-MM-dd in the default time zone.
   */
  private static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

  /**
   * The gender of the user's child.
   */
  @NonNull
  @SerializedName("child_gender")
  final String mChildGender;

  /**
   * The user's region as an ISO region code.
   */
  @Nullable
  @SerializedName("region")
  String mRegion;

  /**
   * The user's platform.
   */
  @Nullable
  @SerializedName("platform")
  String mPlatform;

  /**
   * Set if the user has purchased the pro version.
   */
  @Nullable
  @SerializedName("pro")
  Boolean mPro;

  /**
   * Stores the due date if the user is expecting.
   */
  @Nullable
  @SerializedName("due_date")
  String mDueDate;

  /**
   * Stores the birth date if the user has a baby.
   */
  @Nullable
  @SerializedName("child_birth_date")
  String mBirthDate;

  UserDetails(@NonNull DetailsFragment.Gender childGender, @NonNull Date date, boolean isDueDate, boolean isPro) {
    if (childGender == null) {
      throw new NullPointerException("gender");
    }
    if (date == null) {
      throw new NullPointerException("date");
    }
    // The value is the enum constant's name in lower case. Locale.US stops locale rules such as
    // the Turkish dotted i from changing the letters.
    mChildGender = childGender.name().toLowerCase(Locale.US);
    mRegion = Locale.getDefault().getCountry();
    mPlatform = User.PLATFORM_ANDROID;
    // A false value becomes null so Gson omits "pro", matching RegisterUser.
    mPro = isPro ? true : null;

    String dateString = DATE_FORMATTER.format(date);
    // Only one of due_date and child_birth_date is set. The other stays null and is left out of
    // the JSON.
    if (isDueDate) {
      mDueDate = dateString;
    } else {
      mBirthDate = dateString;
    }
  }
}
