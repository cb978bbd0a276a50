/*
 * Holds one image bucket's name, item count and preview URI, and implements Parcelable so buckets
 * can be passed inside a Bundle.
 */
package com.prineno.images

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class Bucket(
        val name: String?,
        val count: Int,
        val previewUri: Uri
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(count)
        parcel.writeParcelable(previewUri, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Bucket> {
        /**
         * Fields must be read in the order they were written: name, count, then URI. The !! throws
         * if the parcel holds no URI.
         */
        override fun createFromParcel(parcel: Parcel) =
                Bucket(parcel.readString(), parcel.readInt(), parcel.readParcelable<Uri>(Bucket::class.java.classLoader)!!)

        override fun newArray(size: Int) = arrayOfNulls<Bucket>(size)
    }
}
