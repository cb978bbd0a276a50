/*
 * Holds a two-dimensional point as x and y doubles. It is read from JSON keys of the same names
 * and passed between Android components as a Parcelable.
 */
package com.prineno.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Position(
    @Json(name = "x") val x: Double,
    @Json(name = "y") val y: Double
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeDouble(x)
    out.writeDouble(y)
  }

  companion object {
    @Suppress("UNUSED")
    @JvmField val CREATOR: Parcelable.Creator<Position> = object : Parcelable.Creator<Position> {
      override fun createFromParcel(source: Parcel): Position {
        // Kotlin evaluates arguments left to right, so the first double read becomes x, matching
        // the write order in writeToParcel.
        return Position(source.readDouble(), source.readDouble())
      }

      override fun newArray(size: Int): Array<Position?> {
        return arrayOfNulls(size)
      }
    }
  }
}
