package com.prineno.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi use LegacyDetailsJsonAdapter for this class instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class LegacyDetails(
    /**
     * The platform the app was running on
     */
    @Json(name = "platform")
    val platform: String?,

    /**
     * The canvas size
     */
    @Json(name = "canvas_size")
    val canvasSize: Size?,

    /**
     * The app version
     */
    @Json(name = "app_version")
    val appVersion: String?,

    /**
     * The name of the device
     */
    @Json(name = "device_name")
    val deviceName: String?,

    /**
     * The version of the device
     */
    @Json(name = "device_version")
    val deviceVersion: String?,

    /**
     * The name of the filter that the user used
     */
    @Json(name = "filter")
    val filter: String?,
) : Parcelable {
    /**
     * Holds no file descriptors, so no content flags are reported.
     */
    override fun describeContents(): Int = 0
    /**
     * Write order must match the read order in createFromParcel exactly; adding a field means
     * adding it at the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(platform)
        // A leading flag marks whether a canvas size follows.
        if (canvasSize != null) {
            parcel.writeInt(1)
            canvasSize.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(appVersion)
        parcel.writeString(deviceName)
        parcel.writeString(deviceVersion)
        parcel.writeString(filter)
    }

    companion object CREATOR : Parcelable.Creator<LegacyDetails> {
        override fun createFromParcel(parcel: Parcel): LegacyDetails {
            return LegacyDetails(
                platform = parcel.readString(),
                canvasSize = if (parcel.readInt() != 0) Size.CREATOR.createFromParcel(parcel) as Size else null,
                appVersion = parcel.readString(),
                deviceName = parcel.readString(),
                deviceVersion = parcel.readString(),
                filter = parcel.readString(),
            )
        }

        /**
         * Entries stay null until filled by the caller.
         */
        override fun newArray(size: Int): Array<LegacyDetails?> {
            return arrayOfNulls(size)
        }
    }
}
