/*
 * Carries every setting of one canvas overlay, from text and size to position, colour and shadow,
 * across an Android Parcel. writeToParcel emits the twenty-one fields in declaration order and
 * createFromParcel reads them back by position, so both lists must change together or every later
 * field is misread. Booleans travel as ints and the type travels as its enum name.
 */
package com.prineno.editor.canvas

import android.os.Parcel
import android.os.Parcelable

import com.prineno.api.models.OverlayType

data class BPCanvasOverlayDetails(
        val type: OverlayType,
        val value: String?,
        val extra: String?,
        val colorWheelDisabled: Boolean,
        val flippable: Boolean,
        val rotationAngle: Float,
        val scale: Float,
        val desiredWidth: Int,
        val desiredHeight: Int,
        val currentWidth: Int,
        val currentHeight: Int,
        val currentLeftOffset: Int,
        val currentTopOffset: Int,
        val alignmentIndex: Int,
        val color: Int,
        val shouldShowShadow: Boolean,
        val shadowRadius: Float,
        val shadowColor: Int,
        val shadowOpacity: Float,
        val shadowOffsetWidth: Float,
        val shadowOffsetHeight: Float
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BPCanvasOverlayDetails> {
        override fun createFromParcel(parcel: Parcel): BPCanvasOverlayDetails {
            // Reads are positional: the enum name first, then the two nullable strings, and so on;
            // a missing or unknown type name throws here rather than yielding a default.
            return BPCanvasOverlayDetails(
                    OverlayType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readFloat(),
                    parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<BPCanvasOverlayDetails?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by name, so renaming an OverlayType constant makes earlier parcels
        // unreadable by valueOf.
        parcel.writeString(type.name)
        parcel.writeString(value)
        parcel.writeString(extra)
        // Written as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (colorWheelDisabled) 1 else 0)
        parcel.writeInt(if (flippable) 1 else 0)
        parcel.writeFloat(rotationAngle)
        parcel.writeFloat(scale)
        parcel.writeInt(desiredWidth)
        parcel.writeInt(desiredHeight)
        parcel.writeInt(currentWidth)
        parcel.writeInt(currentHeight)
        parcel.writeInt(currentLeftOffset)
        parcel.writeInt(currentTopOffset)
        parcel.writeInt(alignmentIndex)
        parcel.writeInt(color)
        parcel.writeInt(if (shouldShowShadow) 1 else 0)
        parcel.writeFloat(shadowRadius)
        // shadowColor is the one int among the shadow floats, so its read must stay between
        // shadowRadius and shadowOpacity.
        parcel.writeInt(shadowColor)
        parcel.writeFloat(shadowOpacity)
        parcel.writeFloat(shadowOffsetWidth)
        parcel.writeFloat(shadowOffsetHeight)
    }
}
