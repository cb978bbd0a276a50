/*
 * Holds a height/width ratio that can travel in a Parcel and be turned into a display label. The
 * original flag overrides the label.
 */
package com.prineno.widget

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.prineno.R

data class AspectRatio(val heightComponent: Float,
                       val widthComponent: Float,
                       val original: Boolean = false) : Parcelable {

    /** Pixel sizes give their ratio directly. */
    constructor(height: Int, width: Int, original: Boolean = false) : this(height.toFloat(), width.toFloat(), original)

    /**
     * Width over height, so AspectRatio(9, 16) gives about 1.78. A zero height yields 0 instead of
     * dividing by zero.
     */
    val factor get() = if (heightComponent != 0f) widthComponent / heightComponent else 0f

    fun name(resources: Resources, componentsOnly: Boolean = false) =
            if (original) {
                resources.getString(R.string.original)
            } else {
                // Equal components read as square unless componentsOnly asks for numbers.
                // Otherwise width comes first, truncated, e.g. "16 : 9".
                if (!componentsOnly && heightComponent == widthComponent) {
                    resources.getString(R.string.square)
                } else {
                    "${widthComponent.toInt()} : ${heightComponent.toInt()}"
                }
            }

    override fun describeContents() = 0

    /**
     * createFromParcel reads back in this same order: height, width, then the flag as 0 or 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(heightComponent)
        parcel.writeFloat(widthComponent)
        parcel.writeInt(if (original) 1 else 0)
    }

    companion object {
        val SQUARE = AspectRatio(1f, 1f)

        @JvmField
        val CREATOR = object : Parcelable.Creator<AspectRatio> {
            override fun createFromParcel(parcel: Parcel): AspectRatio =
                    AspectRatio(parcel.readFloat(), parcel.readFloat(), parcel.readInt() != 0)

            override fun newArray(size: Int): Array<AspectRatio?> = arrayOfNulls(size)
        }
    }
}
