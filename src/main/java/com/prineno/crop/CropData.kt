/*
 * Snapshot of a CropView's state that can travel in a Parcel and be applied back to a view: its
 * height, rotation, scale, flip, touch position and a flat transform. The extension getter reads
 * the live view. The setter replays the flip, then the rotation, then the position and scale,
 * adjusting for a change in view height.
 */
package com.prineno.crop

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class CropData(
    val cropViewHeight: Int,
    val rotation: Float,
    val scale: Float,
    val flipped: Boolean,
    val touchX: Float,
    val touchY: Float,
    val transformValues: List<Float>
) : Parcelable {
    /**
     * The write order here must match createFromParcel exactly. The boolean goes out as 1 or 0 and
     * is read back as true for any non-zero value. The list is written as its size followed by
     * each float, for example 9 and then nine values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cropViewHeight)
        parcel.writeFloat(rotation)
        parcel.writeFloat(scale)
        parcel.writeInt(if (flipped) 1 else 0)
        parcel.writeFloat(touchX)
        parcel.writeFloat(touchY)
        parcel.writeInt(transformValues.size)
        transformValues.forEach { parcel.writeFloat(it) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CropData> {
        override fun createFromParcel(parcel: Parcel): CropData =
            CropData(
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt() != 0,
                parcel.readFloat(),
                parcel.readFloat(),
                ArrayList<Float>().apply { repeat(parcel.readInt()) { add(parcel.readFloat()) } }
            )

        override fun newArray(size: Int): Array<CropData?> = arrayOfNulls(size)
    }
}

/**
 * The getter copies transform into a new 9-element float array and reads measuredHeight, so it
 * reflects the view's current measured size.
 */
var CropView.cropData: CropData?
    get() = CropData(
        measuredHeight, bitmapRotation, scale, bitmapFlipped, position.x, position.y,
        FloatArray(9)
            .also(transform::getValues)
            .toList()
    )
    set(value) {
        if (value?.flipped == true) {
            flipBitmap()
        }
        rotateBitmap(value?.rotation ?: 0f)
        // Shifts touchY by half the change in view height. Saved at 1000 px and applied at 1200
        // px, touchY grows by 100. A null value still rotates by 0 and passes a null matrix, a
        // null point and a scale of 1.
        setPositionAndScale(
            value?.transformValues?.toFloatArray(),
            value
                    ?.let { PointF(it.touchX, it.touchY + (measuredHeight - it.cropViewHeight) / 2f) },
            value?.scale ?: 1f
        )
    }
