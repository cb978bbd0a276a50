/*
 * Holds one record made of ids, image URIs, overlay details, canvas and bitmap sizes, border
 * settings, a filter name and a collage, and flattens it to and from a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order, because a Parcel
 * carries no field names. The overlay list is written as a count followed by each item, and the
 * collage is written inline rather than as a Parcelable, so both readers pull these values
 * straight from the stream.
 */
package com.prineno.cloudupload

import android.graphics.Point
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.prineno.api.models.ApiOverlayDetails
import com.prineno.collage.Collage

data class PendingUpload(
        val serverId: String?,
        val localId: String,
        val createdUri: Uri,
        val thumbnailUri: Uri,
        val originalUri: Uri?,
        val overlays: List<ApiOverlayDetails>,
        val canvasSize: Point,
        val bitmapSize: Point,
        val borderWidth: Int,
        val borderColor: Int,
        val filterName: String,
        val collage: Collage
) : Parcelable {

    /**
     * Rebuilds the record by reading values in the order writeToParcel wrote them. Any change to
     * one side's order, or any added field, must be mirrored on the other side, or every later
     * value is read from the wrong position.
     */
    companion object CREATOR : Parcelable.Creator<PendingUpload> {
        override fun createFromParcel(parcel: Parcel): PendingUpload {
            return PendingUpload(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(PendingUpload::class.java.classLoader),
                    parcel.readParcelable(PendingUpload::class.java.classLoader),
                    parcel.readParcelable(PendingUpload::class.java.classLoader),
                    parcel.readInt().let { count ->
                        ArrayList<ApiOverlayDetails>(count).apply {
                            // The count read just before tells how many overlay entries follow.
                            // They are read back to back with no type header, matching the loop in
                            // writeToParcel.
                            repeat(count) {
                                add(ApiOverlayDetails.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readParcelable(PendingUpload::class.java.classLoader),
                    parcel.readParcelable(PendingUpload::class.java.classLoader),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    Collage.createFromParcel(parcel)
            )
        }
        /**
         * Android uses this when it unparcels arrays of this type; the slots start as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<PendingUpload?>(size)
    }

    override fun describeContents() = 0

    /**
     * The write order here defines the layout that createFromParcel expects, one value at a time
     * from serverId to collage.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serverId)
        parcel.writeString(localId)
        parcel.writeParcelable(createdUri, flags)
        parcel.writeParcelable(thumbnailUri, flags)
        parcel.writeParcelable(originalUri, flags)
        // A list of n overlays takes 1 + n entries in the stream: the size first, then each item's
        // own fields. With an empty list, only a 0 is written and the reader's loop runs zero
        // times.
        parcel.writeInt(overlays.size)
        overlays.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeParcelable(canvasSize, flags)
        parcel.writeParcelable(bitmapSize, flags)
        parcel.writeInt(borderWidth)
        parcel.writeInt(borderColor)
        parcel.writeString(filterName)
        // Collage writes its name and root element directly, and Collage.createFromParcel reads
        // them back in the same way.
        collage.writeToParcel(parcel, 0)
    }

}
