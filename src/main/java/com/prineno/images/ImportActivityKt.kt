/*
 * Holds the import screen's extra keys and default page list, and builds the intent that starts
 * it.
 */
@file:JvmName("ImportActivityKt")

package com.prineno.images

import android.content.Context
import android.content.Intent
import com.prineno.R

private const val EXTRA_CAMERA_FIRST = "cameraFirst"

const val EXTRA_IMAGE_REQUEST = "imageRequest"

/**
 * Each menu item id maps to a factory, so every call creates a new fragment.
 */
internal val NAVIGATION_ITEMS: List<Pair<Int, () -> ImageImportFragment>> = listOf(
  R.id.photos to { GalleryFragment() },
  com.melvolor.babypics.R.id.camera to { CameraFragment() }
)

fun importActivityIntent(context: Context, cameraFirst: Boolean = false, imageRequest: ImageRequest? = null) = Intent(context, ImportActivity::class.java)
  .putExtra(EXTRA_CAMERA_FIRST, cameraFirst)
  .putExtra(EXTRA_IMAGE_REQUEST, imageRequest)
