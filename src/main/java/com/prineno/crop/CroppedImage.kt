/*
 * Bundles a crop's source and result URIs, its aspect ratio and optional crop data, and flattens
 * them into a Parcel in a fixed order that createFromParcel reads back in that same order.
 */
package com.prineno.crop

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.prineno.widget.AspectRatio

/**
 * Immutable data class to bundle a cropped image data.
 */
data class CroppedImage(
        val originalUri: Uri,
        val croppedUri: Uri,
        val croppedAspectRatio: AspectRatio,
        val croppedData: CropData? = null) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields must be written in exactly the order createFromParcel reads them, so any change
        // on one side needs the same change on the other.
        with(dest) {
            writeParcelable(originalUri, flags)
            writeParcelable(croppedUri, flags)
            croppedAspectRatio.writeToParcel(this, 0)
            writeCrop(croppedData)
        }
    }

    companion object CREATOR : Parcelable.Creator<CroppedImage> {

        override fun createFromParcel(parcel: Parcel): CroppedImage = with(parcel) {
            CroppedImage(readParcelable(CroppedImage::class.java.classLoader),
                    readParcelable(CroppedImage::class.java.classLoader),
                    AspectRatio.CREATOR.createFromParcel(this),
                    readCrop(this))
        }

        override fun newArray(size: Int): Array<CroppedImage?> = arrayOfNulls(size)

        /**
         * Reads the marker int written by writeCrop: zero yields null, and any other value means a
         * CropData follows in the same parcel.
         */
        private fun Parcel.readCrop(parcel: Parcel) = if (parcel.readInt() != 0) {
            CropData.CREATOR.createFromParcel(this)
        } else {
            null
        }

        /**
         * Writes 0 for a missing crop, or 1 followed by the CropData's own fields, so readCrop
         * knows whether to read them.
         */
        private fun Parcel.writeCrop(crop: CropData?) = when (crop) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                crop.writeToParcel(this, 0)
            }
        }
    }
}
