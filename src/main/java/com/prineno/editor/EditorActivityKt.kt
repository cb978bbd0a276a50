/*
 * Builds the intent that launches EditorActivity, putting every optional argument under the extra
 * key that the activity reads back; arguments left at their null default are still put, as null
 * extras.
 */
@file:JvmName("EditorActivityKt")

package com.prineno.editor

import android.content.Context
import android.content.Intent

import com.prineno.api.models.FeedItem
import com.prineno.api.models.Overlay
import com.prineno.api.models.Photo
import com.prineno.collage.Collage
import com.prineno.crop.CroppedImage
import com.prineno.widget.AspectRatio

private const val EXTRA_COLLAGE_LAYOUT = "collageLayout"

private const val EXTRA_COLLAGE_ASPECT = "collageAspect"

/**
 * Public, unlike the other keys, so it can be referenced outside this file.
 */
const val EXTRA_OVERLAY = "overlay"

private const val EXTRA_FEED_ITEM = "feedItem"

private const val EXTRA_CATEGORY_ID = "categoryId"

private const val EXTRA_PHOTO = "photo"

/**
 * The literal "croppedImage" key must stay equal to the one EditorActivity reads, since no shared
 * constant ties the two together.
 */
fun editorActivityIntent(context: Context, photo: Photo? = null, croppedImage: CroppedImage? = null, collageLayout: Collage? = null,
                                 collageAspect: AspectRatio? = null, overlay: Overlay? = null, feedItem: FeedItem? = null,
                                 overlayCategoryId: String? = null) =
    Intent(context, EditorActivity::class.java)
        .putExtra(EXTRA_PHOTO, photo)
        .putExtra("croppedImage", croppedImage)
        .putExtra(EXTRA_COLLAGE_LAYOUT, collageLayout)
        .putExtra(EXTRA_COLLAGE_ASPECT, collageAspect)
        .putExtra(EXTRA_OVERLAY, overlay)
        .putExtra(EXTRA_FEED_ITEM, feedItem)
        .putExtra(EXTRA_CATEGORY_ID, overlayCategoryId)
