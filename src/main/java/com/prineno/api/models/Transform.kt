/*
 * Holds four doubles, a to d, that map to JSON keys of the same names and can be passed through
 * Android Parcels. writeToParcel and CREATOR must use the same a, b, c, d order, or values come
 * back swapped.
 */
package com.prineno.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Transform(
        @Json(name = "a")
        val a: Double,
        @Json(name = "b")
        val b: Double,
        @Json(name = "c")
        val c: Double,
        @Json(name = "d")
        val d: Double): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(a)
        parcel.writeDouble(b)
        parcel.writeDouble(c)
        parcel.writeDouble(d)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Transform> {
            // Kotlin evaluates arguments left to right, so the four reads fill a, b, c and d in
            // the order writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel) =
                    Transform(parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble())

            override fun newArray(size: Int): Array<Transform?> {
                return arrayOfNulls(size)
            }
        }
    }
}
