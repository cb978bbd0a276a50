/*
 * Holds a width and height as floats, read from JSON by SizeJsonAdapter and passed between Android
 * components as a Parcelable that writes and reads both floats.
 */
package com.prineno.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Size(
    @Json(name = "width")
    val width: Float,
    @Json(name = "height")
    val height: Float
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeFloat(width)
        dest.writeFloat(height)
    }

    companion object CREATOR : Parcelable.Creator<Size> {
        /**
         * Reads width before height, the same order writeToParcel writes them, so swapping either
         * side would exchange the two values.
         */
        override fun createFromParcel(parcel: Parcel) =
            Size(parcel.readFloat(), parcel.readFloat())

        override fun newArray(size: Int) = arrayOfNulls<Size>(size)
    }
}
