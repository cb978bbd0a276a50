/*
 * Builds a BucketListFragment that stores the bucket list as a Parcelable array in its arguments.
 */
@file:JvmName("BucketListFragmentKt")

package com.prineno.images

import androidx.core.os.bundleOf

internal const val ARG_BUCKET_LIST = "bucketList"

fun bucketListFragment(bucketList: List<Bucket>) = BucketListFragment().apply {
    arguments = bundleOf(ARG_BUCKET_LIST to bucketList.toTypedArray())
}
