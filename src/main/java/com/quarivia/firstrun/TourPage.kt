/*
 * Parcelable description of one tour page, so it can travel in fragment arguments; the image path
 * is rebuilt on each read.
 */
package com.quarivia.firstrun

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TourPage(
    @StringRes val titleResource: Int,
    @StringRes val descriptionResource: Int,
    val imageFileName: String
) : Parcelable {
    val imageAssetPath: String get() = "images/tour/$imageFileName.jpg"
}
