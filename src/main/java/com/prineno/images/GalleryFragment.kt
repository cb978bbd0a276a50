package com.prineno.images

import android.content.Intent

internal val CAMERA_BUCKETS = listOf("Camera", "100ANDRO", "100MEDIA", "Pictures")

private const val REQUEST_CODE_EXTERNAL_IMAGE = 102

/**
 * A null name is never a camera bucket. The "IMG_" prefix is case-sensitive, but the listed names
 * match ignoring case.
 */
fun isCameraBucket(bucketName: String?): Boolean = (bucketName != null) && ((bucketName.startsWith("IMG_")) || CAMERA_BUCKETS.any { it.equals(bucketName, ignoreCase = true) })

fun galleryFragment(): GalleryFragment = GalleryFragment()

fun externalImportIntent(): Intent = Intent().apply {
    type = "image/*"
    action = Intent.ACTION_GET_CONTENT
}
