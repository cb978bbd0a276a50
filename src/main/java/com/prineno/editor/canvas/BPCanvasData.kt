/*
 * Saves a list of overlay records and a selected index into an Android Parcel and rebuilds them;
 * the count, each overlay, then the index are written and must be read back in that order.
 */
package com.prineno.editor.canvas

import android.os.Parcel
import android.os.Parcelable

data class BPCanvasData(
    val overlays: List<BPCanvasOverlayDetails>,
    val selectedOverlayIndex: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BPCanvasData> {
        override fun createFromParcel(parcel: Parcel): BPCanvasData {
            val overlaysSize = parcel.readInt()
            // The range 1..overlaysSize yields nothing when the count is zero or negative, so the
            // list comes back empty.
            val overlays = (1..overlaysSize).map {
                BPCanvasOverlayDetails.createFromParcel(parcel)
            }
            return BPCanvasData(
                overlays,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BPCanvasData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(overlays.size)
        overlays.forEach {
            it.writeToParcel(parcel, 0)
        }

        parcel.writeInt(selectedOverlayIndex)
    }
}
