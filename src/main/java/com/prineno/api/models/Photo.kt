/*
 * Models a server photo record that Moshi builds from JSON and that Android can pass between
 * components as a Parcelable. Moshi fills the constructor parameters from the JSON keys, and then
 * the init block works out the public filter, canvas size, aspect ratio, overlay list and Android
 * flag from the raw internal fields. Values nested in legacyDetails take priority over the
 * top-level ones. writeToParcel and Creator.createFromParcel have to handle the raw fields in the
 * same order. The derived properties are never parceled; init computes them again when Creator
 * calls the constructor.
 */
package com.prineno.api.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.prineno.api.adapters.HexColor
import com.prineno.api.adapters.IntToBoolean
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class Photo(
    /** The server image ID of the photo */
    @Json(name = "server_image_id")
    val id: String,

    /** The local id of the photo */
    @Json(name = "local_image_id")
    val localId: String?,

    /** The ID of the photo in the iOS camera roll */
    @Json(name = "ios_camera_roll_asset_id")
    val cameraRollAssetId: String?,

    /** The asset ID of the original photo */
    @Json(name = "original_photo_asset_id")
    val originalPhotoAssetId: String?,

    /** The platform that created the photo */
    @Json(name = "platform")
    val platform: String?,

    @Json(name = "device_name")
    internal val deviceNameInternal: String?,

    @Json(name = "device_version")
    internal val deviceVersionInternal: String?,

    @Json(name = "app_version")
    internal val appVersionInternal: String?,

    /** The thumbnail URL of the photo */
    @Json(name = "thumbnail_url")
    val thumbnailUri: Uri,

    /** The original URL of the photo */
    @Json(name = "original_url")
    val originalUri: Uri,

    /** The created URL of the photo */
    @Json(name = "created_url")
    val createdUri: Uri,

    @Json(name = "filter")
    internal val filterInternal: String?,

    @Json(name = "canvas_width")
    internal val widthInternal: Float?,

    @Json(name = "canvas_height")
    internal val heightInternal: Float?,

    /** The border width around the photo */
    @Json(name = "border_width")
    val borderWidth: Float = 0f,

    /** The border color around the photo */
    @Json(name = "border_color")
    @HexColor
    val borderColor: Int?,

    /** Rotation angle value for photo */
    @Json(name = "crop_angle")
    val cropAngle: Float?,

    /** Top left x coordinate of crop rect */
    @Json(name = "crop_rect_x")
    val cropRectX: Float?,

    /** Top left y coordinate of crop rect */
    @Json(name = "crop_rect_y")
    val cropRectY: Float?,

    /** Width of the crop rect */
    @Json(name = "crop_rect_width")
    val cropRectWidth: Float?,

    /** Height of the crop rect */
    @Json(name = "crop_rect_height")
    val cropRectHeight: Float?,

    /** Time when the photo was created */
    @Json(name = "date_created")
    val timeCreated: DateTime,

    /** True if photo is a collage */
    @Json(name = "is_collage")
    @IntToBoolean
    val isCollage: Boolean = false,

    /** Name of the type of collage */
    @Json(name = "collage_type")
    val collageType: String?,

    /** True if photo was created with pre-substitution */
    @Json(name = "pre_sub_photo")
    val preSubPhoto: Boolean?,

    @Json(name = "overlay_details")
    internal val overlaysInternal: List<OverlayDetails>?,

    @Json(name = "old_overlay_details")
    val legacyDetails: LegacyDetails?,

    /** ID of the backdrop image used */
    @Json(name = "backdrop_id")
    val backdropId: String?,

    /** Background color of the photo */
    @Json(name = "background_color")
    @HexColor
    val backgroundColor: Int?

) : Parcelable {

    /** Name of the color filter */
    val filter: String?

    /** Width of the canvas */
    val width: Float

    /** Height of the canvas */
    val height: Float

    /** Aspect ratio of the photo (width / height) */
    val aspectRatio: Float

    /** List of overlays on the photo */
    val overlays: List<OverlayDetails>

    /** Returns a boolean of whether the photo was created on android */
    val isAndroid: Boolean

    // Runs on every construction, whether from JSON or from a Parcel, so a record with no canvas
    // size is rejected on both paths.
    init {
        filter = legacyDetails?.filter ?: filterInternal
        // Resolution order is the legacy canvas width, then canvas_width, then 0 only when
        // preSubPhoto is exactly true. For example, with legacyDetails null, widthInternal null
        // and preSubPhoto null, construction throws JsonDataException. With preSubPhoto false the
        // result is the same.
        width = legacyDetails?.canvasSize?.width ?: widthInternal ?: if (preSubPhoto == true) 0f else {
            throw JsonDataException("No canvas width defined")
        }
        // Uses the same fallback chain as width, applied to the height sources.
        height = legacyDetails?.canvasSize?.height ?: heightInternal ?: if (preSubPhoto == true) 0f else {
            throw JsonDataException("No canvas height defined")
        }
        // Plain float division, so it never throws. A canvas of 1200 by 800 gives 1.5, and a zero
        // height gives a non-finite value instead of an exception.
        aspectRatio = width / height
        // An absent overlay_details key becomes an empty list, so callers never have to null-check
        // overlays.
        overlays = overlaysInternal ?: emptyList()

        // True if either the legacy platform or the top-level platform is exactly "android". The
        // comparison is case-sensitive, so "Android" does not match.
        isAndroid = legacyDetails?.platform == "android" || platform == "android"
    }

    // Returns 0 because none of the written values is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Writes only the constructor parameters, in the exact order that Creator.createFromParcel
    // reads them. Adding, removing or reordering a write without matching the reader shifts every
    // value read after it.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(localId)
            writeString(cameraRollAssetId)
            writeString(originalPhotoAssetId)
            writeString(platform)
            writeString(deviceNameInternal)
            writeString(deviceVersionInternal)
            writeString(appVersionInternal)
            writeParcelable(thumbnailUri, flags)
            writeParcelable(originalUri, flags)
            writeParcelable(createdUri, flags)
            writeString(filterInternal)

            // Each nullable field is written as a marker int: 1 followed by the value, or 0 with
            // nothing after it. The reader checks the marker before reading the value.
            if (widthInternal != null) {
                writeInt(1)
                writeFloat(widthInternal)
            } else {
                writeInt(0)
            }

            if (heightInternal != null) {
                writeInt(1)
                writeFloat(heightInternal)
            } else {
                writeInt(0)
            }

            // borderWidth is non-null, so it is written without a presence marker.
            writeFloat(borderWidth)

            if (borderColor != null) {
                writeInt(1)
                writeInt(borderColor)
            } else {
                writeInt(0)
            }

            if (cropAngle != null) {
                writeInt(1)
                writeFloat(cropAngle)
            } else {
                writeInt(0)
            }

            if (cropRectX != null) {
                writeInt(1)
                writeFloat(cropRectX)
            } else {
                writeInt(0)
            }

            if (cropRectY != null) {
                writeInt(1)
                writeFloat(cropRectY)
            } else {
                writeInt(0)
            }

            if (cropRectWidth != null) {
                writeInt(1)
                writeFloat(cropRectWidth)
            } else {
                writeInt(0)
            }

            if (cropRectHeight != null) {
                writeInt(1)
                writeFloat(cropRectHeight)
            } else {
                writeInt(0)
            }

            // DateTime goes through Java serialization, and Creator casts it back with
            // readSerializable.
            writeSerializable(timeCreated)
            // The Boolean is stored as an int, 1 for true and 0 for false.
            writeInt(if (isCollage) 1 else 0)
            writeString(collageType)

            // A nullable Boolean needs two ints here, a presence marker and then a 1 or 0 value,
            // so that null, true and false all stay distinct.
            if (preSubPhoto != null) {
                writeInt(1)
                writeInt(if (preSubPhoto) 1 else 0)
            } else {
                writeInt(0)
            }

            // Writes the presence marker, then the element count, then each overlay through its
            // own writeToParcel. The reader relies on that count to know how many overlays to read
            // back.
            if (overlaysInternal != null) {
                writeInt(1)
                writeInt(overlaysInternal.size)
                overlaysInternal.forEach { overlay -> overlay.writeToParcel(parcel, 0) }
            } else {
                writeInt(0)
            }

            // The legacy details are written inline after their marker and read back with
            // LegacyDetails.CREATOR.
            if (legacyDetails != null) {
                writeInt(1)
                legacyDetails.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }

            writeString(backdropId)

            if (backgroundColor != null) {
                writeInt(1)
                writeInt(backgroundColor)
            } else {
                writeInt(0)
            }
        }
    }

    // Rebuilds a Photo from a Parcel by going through the normal constructor, so the init checks
    // and derived values apply here too.
    class Creator : Parcelable.Creator<Photo> {

        /**
         * Kotlin evaluates named arguments in the order they appear at the call site, so the reads
         * happen in the order written below, which matches writeToParcel. The !! on id and the
         * three Uris throws if a null comes back.
         */
        override fun createFromParcel(source: Parcel): Photo = source.run {
            Photo(
                id = readString()!!,
                localId = readString(),
                cameraRollAssetId = readString(),
                originalPhotoAssetId = readString(),
                platform = readString(),
                deviceNameInternal = readString(),
                deviceVersionInternal = readString(),
                appVersionInternal = readString(),
                thumbnailUri = readParcelable(Photo::class.java.classLoader)!!,
                originalUri = readParcelable(Photo::class.java.classLoader)!!,
                createdUri = readParcelable(Photo::class.java.classLoader)!!,
                filterInternal = readString(),
                widthInternal = if (readInt() != 0) readFloat() else null,
                heightInternal = if (readInt() != 0) readFloat() else null,
                borderWidth = readFloat(),
                borderColor = if (readInt() != 0) readInt() else null,
                cropAngle = if (readInt() != 0) readFloat() else null,
                cropRectX = if (readInt() != 0) readFloat() else null,
                cropRectY = if (readInt() != 0) readFloat() else null,
                cropRectWidth = if (readInt() != 0) readFloat() else null,
                cropRectHeight = if (readInt() != 0) readFloat() else null,
                timeCreated = readSerializable() as DateTime,
                isCollage = readInt() != 0,
                collageType = readString(),
                preSubPhoto = if (readInt() != 0) readInt() != 0 else null,
                overlaysInternal = if (readInt() != 0) {
                    // The count comes from the stream. A size of 3 runs the loop for i = 3, 2, 1,
                    // making three reads, and a size of 0 reads nothing and gives an empty list.
                    val overlaysSize = readInt()
                    val overlays = ArrayList<OverlayDetails>(overlaysSize)
                    for (i in overlaysSize downTo 1) overlays += OverlayDetails.CREATOR.createFromParcel(this)
                    overlays
                } else null,
                legacyDetails = if (readInt() != 0) LegacyDetails.CREATOR.createFromParcel(this) else null,
                backdropId = readString(),
                backgroundColor = if (readInt() != 0) readInt() else null
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Photo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Photo> = Creator()
    }
}
