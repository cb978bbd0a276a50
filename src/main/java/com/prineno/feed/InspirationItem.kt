/*
 * Holds an image Uri together with a drawable resource id, placeholderRes.
 */
package com.prineno.feed

import android.net.Uri

import androidx.annotation.DrawableRes

internal data class InspirationItem(val uri: Uri, @DrawableRes val placeholderRes: Int)
