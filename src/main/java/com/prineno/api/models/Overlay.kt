/*
 * Holds one overlay record as decoded by Moshi's generated adapter, where the SecondsSinceEpoch
 * and IntToBoolean adapters turn epoch seconds into DateTime values and integers into booleans. It
 * also implements Parcelable by hand: writeToParcel and CREATOR.createFromParcel must handle the
 * same fields in the same order with matching types. aspectRatio is computed in the class body, so
 * it is rebuilt after unparcelling rather than stored. For example, width 300 and height 200 give
 * 1.5, while a height of 0 or below gives null.
 */
package com.prineno.api.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.prineno.api.adapters.IntToBoolean
import com.prineno.api.adapters.SecondsSinceEpoch
import org.joda.time.DateTime
import org.joda.time.ReadableInstant

/**
 * Overlay from server.
 */
@JsonClass(generateAdapter = true)
data class Overlay(
    @Json(name = "name")
    val name: String?,
    @Json(name = "name_key")
    val nameKey: String?,

    @Json(name = "svg_filename")
    val svgFilename: String,
    @Json(name = "svg_url")
    val svgUri: Uri,
    @Json(name = "svg_time_modified")
    @SecondsSinceEpoch
    val svgTimeModified: DateTime,

    @Json(name = "thumbnail_filename")
    val thumbnailFilename: String,
    @Json(name = "thumbnail_url")
    val thumbnailUri: Uri,
    @Json(name = "thumbnail_time_modified")
    @SecondsSinceEpoch
    val thumbnailTimeModified: DateTime,

    @Json(name = "width")
    val width: Double,
    @Json(name = "height")
    val height: Double,

    @Json(name = "time_modified")
    @SecondsSinceEpoch
    val timeModified: DateTime,

    @Json(name = "time_created")
    @SecondsSinceEpoch
    val timeCreated: DateTime,

    @Json(name = "disable_colorwheel")
    @IntToBoolean
    val disableColorWheel: Boolean,
    @Json(name = "flippable")
    @IntToBoolean
    val flippable: Boolean,

    @Json(name = "keywords")
    val keywords: List<String>? = null,

    @Json(name = "cutout_id")
    val cutoutId: String?,
    @Json(name = "cutout_url")
    val cutoutUrl: String?,

    val locked: Boolean = false,
) : Parcelable {
    /**
     * Aspect ratio.
     */
    val aspectRatio: Double? = if (height > 0) width / height else null

    /**
     * Asset path.
     */
    val assetName: String
        get() = "downloads/svgs/$svgFilename"

    /**
     * Whether this overlay is new.
     */
    fun isNew(now: ReadableInstant): Boolean = isNew(timeCreated, now)

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in exactly
     * this sequence. Adding, removing or reordering a field here without the same change there
     * misaligns every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) =
        with(parcel) {
            // The nullable strings (name, nameKey, cutoutId, cutoutUrl) round-trip as null through
            // writeString and readString.
            writeString(name)
            writeString(nameKey)
            writeString(svgFilename)
            // Each Uri is written with its own Parcelable creator and read back with the class's
            // loader.
            writeParcelable(svgUri, flags)
            // DateTime values travel as Serializable and are cast back to DateTime on read.
            writeSerializable(svgTimeModified)
            writeString(thumbnailFilename)
            writeParcelable(thumbnailUri, flags)
            writeSerializable(thumbnailTimeModified)
            writeDouble(width)
            writeDouble(height)
            writeSerializable(timeModified)
            writeSerializable(timeCreated)
            // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (disableColorWheel) 1 else 0)
            writeInt(if (flippable) 1 else 0)
            // A null keywords list is written as a length of -1, which createStringArrayList turns
            // back into null.
            writeStringList(keywords)
            writeString(cutoutId)
            writeString(cutoutUrl)
            writeInt(if (locked) 1 else 0)
        }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Overlay> {
            // The !! on the filenames and Uris throws if a null is read at those positions, which
            // would happen if the write order ever drifted from this read order.
            override fun createFromParcel(parcel: Parcel): Overlay =
                Overlay(
                    name = parcel.readString(),
                    nameKey = parcel.readString(),
                    svgFilename = parcel.readString()!!,
                    svgUri = parcel.readParcelable(
                        Overlay::class.java.classLoader
                    )!!,
                    svgTimeModified = parcel.readSerializable() as DateTime,
                    thumbnailFilename = parcel.readString()!!,
                    thumbnailUri = parcel.readParcelable(
                        Overlay::class.java.classLoader
                    )!!,
                    thumbnailTimeModified = parcel.readSerializable() as DateTime,
                    width = parcel.readDouble(),
                    height = parcel.readDouble(),
                    timeModified = parcel.readSerializable() as DateTime,
                    timeCreated = parcel.readSerializable() as DateTime,
                    disableColorWheel = parcel.readInt() != 0,
                    flippable = parcel.readInt() != 0,
                    keywords = parcel.createStringArrayList(),
                    cutoutId = parcel.readString(),
                    cutoutUrl = parcel.readString(),
                    locked = parcel.readInt() != 0,
                )

            // Returns an all-null array that the framework fills when unparcelling arrays of
            // overlays.
            override fun newArray(size: Int): Array<Overlay?> =
                arrayOfNulls(size)
        }
    }
}
