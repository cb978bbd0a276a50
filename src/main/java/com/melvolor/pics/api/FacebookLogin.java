/*
 * Builds the Facebook login request body that Gson writes under the serialized names, taking the
 * region from the device locale and a fixed platform value.
 */
package com.melvolor.pics.api;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

import lombok.NonNull;
import lombok.experimental.FieldDefaults;

import static lombok.AccessLevel.PACKAGE;

/**
 * Lombok makes every field package-private and final, so the constructor must assign each one.
 */
@FieldDefaults(level = PACKAGE, makeFinal = true)
final class FacebookLogin {

    @SerializedName("access_token")
    @NonNull
    String mAccessToken;

    @SerializedName("region")
    @NonNull
    String mRegion;

    @SerializedName("platform")
    @NonNull
    String mPlatform;

    @SerializedName("pro")
    @Nullable
    Boolean mPro;

    /*package*/ FacebookLogin(@NonNull String accessToken, boolean isPro) {
        mAccessToken = accessToken;
        mRegion = Locale.getDefault().getCountry();
        mPlatform = "android";
        // A non-pro login stores null rather than false, so with Gson's default settings the pro
        // field is left out of the JSON.
        mPro = (isPro ? true : null);
    }
}
