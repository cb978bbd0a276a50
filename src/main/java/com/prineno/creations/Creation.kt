/*
 * Describes one saved creation and lets it pass between Android components as a Parcel.
 * writeToParcel and CREATOR handle fields in the same fixed order. Any added field must be written
 * and read at matching positions.
 */
package com.prineno.creations

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.prineno.api.models.Photo

data class Creation(
        val localId: String,
        val createdUri: Uri,
        val originalUri: Uri?,
        val isNewCollage: Boolean = false,
        val cloudPhoto: Photo? = null,
        val saveToGallery: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(localId)
        parcel.writeParcelable(createdUri, flags)
        parcel.writeParcelable(originalUri, flags)
        parcel.writeInt(if (isNewCollage) 1 else 0)
        // The 1/0 marker tells createFromParcel whether Photo data follows, because a null photo
        // writes nothing.
        if (cloudPhoto != null) {
            parcel.writeInt(1)
            cloudPhoto.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (saveToGallery) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Creation> {
        /**
         * Only originalUri may come back null. localId and createdUri are asserted non-null.
         */
        override fun createFromParcel(parcel: Parcel) = Creation(
                parcel.readString()!!,
                parcel.readParcelable<Uri>(Creation::class.java.classLoader)!!,
                parcel.readParcelable(Creation::class.java.classLoader),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) Photo.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<Creation?>(size)
    }
}
