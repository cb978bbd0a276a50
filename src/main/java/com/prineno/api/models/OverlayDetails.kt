/*
 * Holds one overlay's position, text styling, affine transform and optional shadow settings as
 * Moshi decodes them from JSON, and passes them between Android components as a Parcelable. Flip,
 * rotation, horizontal scale and the scaled shadow values are derived once, at construction, from
 * the raw fields. writeToParcel and CREATOR.createFromParcel read and write the same fields in the
 * same order. Each nullable shadow field travels as an int presence flag (1 or 0), followed by its
 * value only when the flag is 1.
 */
package com.prineno.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.prineno.api.adapters.HexColor
import com.prineno.api.adapters.IntToBoolean
import com.prineno.editor.DEFAULT_SHADOW_OFFSET_ARTWORK
import com.prineno.editor.DEFAULT_SHADOW_OFFSET_TEXT
import com.prineno.editor.SHADOW_BLUR_RADIUS_RANGE
import com.prineno.editor.SHADOW_OFFSET_RANGE
import com.prineno.kotlin.toDegrees
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Only transformA, transformB and transformD feed the derived properties below; transformC is
 * stored and parcelled but not read here.
 */
@JsonClass(generateAdapter = true)
data class OverlayDetails(
    @Json(name = "text") val text: String?,
    @Json(name = "name_key") val nameKey: String?,
    @Json(name = "type") val type: OverlayType,
    @Json(name = "center_position_x") val centerPositionX: Double,
    @Json(name = "center_position_y") val centerPositionY: Double,
    @Json(name = "color") @HexColor val color: Int,
    @Json(name = "font_name") val fontName: String,
    @Json(name = "font_point_size") val fontPointSize: Double,
    @Json(name = "text_alignment") val textAlignment: String,
    @Json(name = "height") val height: Double,
    @Json(name = "width") val width: Double,
    @Json(name = "transform_a") val transformA: Double,
    @Json(name = "transform_b") val transformB: Double,
    @Json(name = "transform_c") val transformC: Double,
    @Json(name = "transform_d") val transformD: Double,
    @Json(name = "shadow_on") @IntToBoolean val shadowOn: Boolean?,
    @Json(name = "shadow_radius") internal val shadowRadiusInternal: Double?,
    @Json(name = "shadow_color") @HexColor val shadowColor: Int?,
    @Json(name = "shadow_opacity") val shadowOpacity: Double?,
    @Json(name = "shadow_offset_width") internal val shadowOffsetWidthInternal: Double?,
    @Json(name = "shadow_offset_height") internal val shadowOffsetHeightInternal: Double?
) : Parcelable {
    /**
     * True only when transformA and transformD are nonzero with opposite signs, so a zero in
     * either gives false; for example, A = -1 and D = 1 gives true.
     */
    val flipped: Boolean =
        transformA < 0 && transformD > 0 || transformA > 0 && transformD < 0
    /**
     * Adds 180 when flipped; for A = -1, B = 0, D = 1, atan2(0, -1) is a half turn, so the flip
     * brings the total to a full turn.
     */
    val rotation: Float =
        atan2(transformB, transformA).toDegrees().toFloat() + (if (flipped) 180f else 0f)
    /**
     * Length of the (transformA, transformB) column, negated when flipped; for A = -2, B = 0, D =
     * 1 this is 2, then -2.
     */
    val scaleX: Float =
        sqrt((transformA.pow(2) + transformB.pow(2))).toFloat() * (if (flipped) -1f else 1f)

    /**
     * The raw value divided by 10, scaled onto the upper bound of the blur radius range.
     */
    val shadowRadius: Double =
        if (shadowRadiusInternal == null) 0.0
        else SHADOW_BLUR_RADIUS_RANGE.endInclusive * (shadowRadiusInternal.toDouble() / 10)

    /**
     * The raw value divided by 10, scaled onto the upper bound of the offset range;
     * falls back to the per-type default offset when absent.
     */
    val shadowOffsetWidth: Double =
        if (shadowOffsetWidthInternal == null)
            /**
             * The raw value is treated as tenths of the upper bound: a raw 5 gives half of
             * SHADOW_OFFSET_RANGE.endInclusive, and a raw 10 gives the whole bound.
             */
            if (type == OverlayType.ARTWORK) DEFAULT_SHADOW_OFFSET_ARTWORK.toDouble()
            else if (type == OverlayType.TEXT) DEFAULT_SHADOW_OFFSET_TEXT.toDouble()
            else TODO()
        else
            SHADOW_OFFSET_RANGE.endInclusive * (shadowOffsetWidthInternal.toDouble()
                .div(10))

    /**
     * The raw value divided by 10, scaled onto the upper bound of the offset range;
     * falls back to the per-type default offset when absent.
     */
    val shadowOffsetHeight: Double =
        if (shadowOffsetHeightInternal == null)
            /**
             * Uses the same defaults and scaling as shadowOffsetWidth, so when both raw offsets
             * are absent they resolve to the same per-type value.
             */
            if (type == OverlayType.ARTWORK) DEFAULT_SHADOW_OFFSET_ARTWORK.toDouble()
            else if (type == OverlayType.TEXT) DEFAULT_SHADOW_OFFSET_TEXT.toDouble()
            else TODO()
        else
            SHADOW_OFFSET_RANGE.endInclusive * (shadowOffsetHeightInternal.toDouble()
                .div(10))

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes only raw constructor fields, never the derived ones, because createFromParcel
     * rebuilds the object and the constructor recomputes them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(text)
            writeString(nameKey)
            // The enum is stored by name, which OverlayType.valueOf maps back on read.
            writeString(type.name)
            writeDouble(centerPositionX)
            writeDouble(centerPositionY)
            writeInt(color)
            writeString(fontName)
            writeDouble(fontPointSize)
            writeString(textAlignment)
            writeDouble(height)
            writeDouble(width)
            writeDouble(transformA)
            writeDouble(transformB)
            writeDouble(transformC)
            writeDouble(transformD)
            // A null shadowOn takes one int (0); a set value takes two ints (1, then 1 or 0).
            if (shadowOn != null) {
                writeInt(1)
                writeInt(if (shadowOn) 1 else 0)
            } else writeInt(0)
            // The unscaled internal value is written; writing shadowRadius instead would make the
            // constructor scale it a second time on read.
            if (shadowRadiusInternal != null) {
                writeInt(1)
                writeDouble(shadowRadiusInternal)
            } else writeInt(0)
            if (shadowColor != null) {
                writeInt(1)
                writeInt(shadowColor)
            } else writeInt(0)
            if (shadowOpacity != null) {
                writeInt(1)
                writeDouble(shadowOpacity)
            } else writeInt(0)
            if (shadowOffsetWidthInternal != null) {
                writeInt(1)
                writeDouble(shadowOffsetWidthInternal)
            } else writeInt(0)
            if (shadowOffsetHeightInternal != null) {
                writeInt(1)
                writeDouble(shadowOffsetHeightInternal)
            } else writeInt(0)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android's Parcel looks
         * for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OverlayDetails> = object : Parcelable.Creator<OverlayDetails> {
            override fun createFromParcel(source: Parcel): OverlayDetails {
                // Arguments are read positionally and must match the write order in writeToParcel.
                // In each shadow argument, the first readInt consumes the presence flag, and a
                // value is read only when the flag is nonzero.
                return OverlayDetails(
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
                    if (source.readInt() != 0) source.readInt() != 0 else null,
                    if (source.readInt() != 0) source.readDouble() else null,
                    if (source.readInt() != 0) source.readInt() else null,
                    if (source.readInt() != 0) source.readDouble() else null,
                    if (source.readInt() != 0) source.readDouble() else null,
                    if (source.readInt() != 0) source.readDouble() else null,
                )
            }

            // Required by Parcelable.Creator; returns an array filled with nulls.
            override fun newArray(size: Int): Array<OverlayDetails?> = arrayOfNulls(size)
        }
    }
}
