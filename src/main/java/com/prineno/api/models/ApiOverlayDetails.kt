/*
 * Holds one overlay's layout and styling as received from the API. Moshi decodes it from JSON
 * using the keys given in the @Json names, and Parcelable lets it pass between Android components.
 * writeToParcel and CREATOR.createFromParcel work as a pair: a Parcel keeps no field names, so
 * both must handle the same 21 values in the same order with the same types. Adding, removing or
 * reordering a field in one without the other shifts every later read.
 */
package com.prineno.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.prineno.api.adapters.HexColor
import com.prineno.api.adapters.IntToBoolean

/**
 * With generateAdapter = true, Moshi's codegen builds the JSON adapter; the key overlayKey fills
 * nameKey and positionX/positionY fill the center fields.
 */
@JsonClass(generateAdapter = true)
data class ApiOverlayDetails(
    @Json(name = "text") val text: String?,
    @Json(name = "overlayKey") val nameKey: String?,
    @Json(name = "type") val type: OverlayType,
    @Json(name = "positionX") val centerPositionX: Double,
    @Json(name = "positionY") val centerPositionY: Double,
    @Json(name = "color") @HexColor val color: Int,
    @Json(name = "fontName") val fontName: String,
    @Json(name = "fontPointSize") val fontPointSize: Double,
    @Json(name = "textAlignment") val textAlignment: String,
    @Json(name = "height") val height: Double,
    @Json(name = "width") val width: Double,
    @Json(name = "transformA") val transformA: Double,
    @Json(name = "transformB") val transformB: Double,
    @Json(name = "transformC") val transformC: Double,
    @Json(name = "transformD") val transformD: Double,
    @Json(name = "shadowOn") @IntToBoolean val shadowOn: Boolean,
    @Json(name = "shadowRadius") val shadowRadius: Double,
    @Json(name = "shadowColor") @HexColor val shadowColor: Int,
    @Json(name = "shadowOpacity") val shadowOpacity: Double,
    @Json(name = "shadowOffsetWidth") val shadowOffsetWidth: Double,
    @Json(name = "shadowOffsetHeight") val shadowOffsetHeight: Double
) : Parcelable {

  /**
   * Returning 0 declares that the parcel carries no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(text)
    dest.writeString(nameKey)
    // The enum travels by its name; createFromParcel restores it with valueOf, which throws if the
    // name matches no OverlayType constant.
    dest.writeString(type.name)
    dest.writeDouble(centerPositionX)
    dest.writeDouble(centerPositionY)
    dest.writeInt(color)
    dest.writeString(fontName)
    dest.writeDouble(fontPointSize)
    dest.writeString(textAlignment)
    dest.writeDouble(height)
    dest.writeDouble(width)
    dest.writeDouble(transformA)
    dest.writeDouble(transformB)
    dest.writeDouble(transformC)
    dest.writeDouble(transformD)
    // The Boolean is written as 1 or 0, and the reader treats any nonzero int as true.
    dest.writeInt(if (shadowOn) 1 else 0)
    dest.writeDouble(shadowRadius)
    dest.writeInt(shadowColor)
    dest.writeDouble(shadowOpacity)
    dest.writeDouble(shadowOffsetWidth)
    dest.writeDouble(shadowOffsetHeight)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ApiOverlayDetails> = object : Parcelable.Creator<ApiOverlayDetails> {
      override fun createFromParcel(source: Parcel): ApiOverlayDetails  {
        // Arguments are positional and read in exactly the order writeToParcel wrote them; text
        // and nameKey stay nullable, while fontName and textAlignment use !! because they were
        // written from non-null properties.
        return ApiOverlayDetails(
            source.readString(),
            source.readString(),
            OverlayType.valueOf(source.readString()!!),
            source.readDouble(),
            source.readDouble(),
            source.readInt(),
            source.readString()!!,
            source.readDouble(),
            source.readString()!!,
            source.readDouble(),
            source.readDouble(),
            source.readDouble(),
            source.readDouble(),
            source.readDouble(),
            source.readDouble(),
            source.readInt() != 0,
            source.readDouble(),
            source.readInt(),
            source.readDouble(),
            source.readDouble(),
            source.readDouble())
      }
      // Parcel uses this when reading arrays of this type; every slot starts null until filled.
      override fun newArray(size: Int): Array<ApiOverlayDetails?> {
        return arrayOfNulls(size)
      }
    }
  }

}
