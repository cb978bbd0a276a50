/*
 * Pairs a name with a root TableElement and parcels both inline: the name as a string, followed
 * directly by the element's own fields. createFromParcel reads them back in that same order.
 */
package com.prineno.collage

import android.os.Parcel
import android.os.Parcelable

data class Collage(
        val name: String,
        val rootElement: TableElement
) : Parcelable {

    /**
     * Reading the name asserts non-null with !!, so a stream with a null string at this position
     * throws instead of building a Collage.
     */
    companion object CREATOR : Parcelable.Creator<Collage> {
        override fun createFromParcel(parcel: Parcel): Collage {
            return Collage(
                    parcel.readString()!!,
                    TableElement.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Collage?>(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        rootElement.writeToParcel(parcel, 0)
    }
}
