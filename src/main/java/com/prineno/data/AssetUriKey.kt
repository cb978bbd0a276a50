/*
 * Gives Glide a disk-cache key for a packaged-asset URI by feeding the URI text and a fixed
 * constant into the digest.
 */
package com.prineno.data

import android.net.Uri

import com.bumptech.glide.load.Key

import java.math.BigInteger
import java.security.MessageDigest

internal data class AssetUriKey(val uri: Uri): Key {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(uri.toString().toByteArray())
        messageDigest.update(BigInteger.valueOf(1032).toByteArray())
    }
}
