/*
 * Parcelable value generated by @Parcelize, so it can travel in a Bundle or Intent. cellIndex
 * defaults to -1 and all other fields default to null.
 */
package com.prineno.images

import android.net.Uri
import android.os.Parcelable
import com.prineno.collage.Collage
import com.prineno.widget.AspectRatio
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ImageRequest(
    val cellIndex: Int = -1,
    val collage: Collage? = null,
    val collageAspectRatio: AspectRatio? = null,
    val collageBorderColor: Int? = null,
    val collageBorderWidth: Int? = null,
    val aspectRatio: AspectRatio? = null,
    val backingImageUri: Uri? = null
): Parcelable
