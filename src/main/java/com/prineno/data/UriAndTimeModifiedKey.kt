/*
 * Glide cache key from a URI plus a modification time, so a changed time gives the same URI a
 * separate disk cache entry.
 */
package com.prineno.data

import android.net.Uri
import com.bumptech.glide.load.Key
import java.security.MessageDigest
import org.joda.time.ReadableInstant

internal data class UriAndTimeModifiedKey(
    val uri: Uri,
    val timeModified: ReadableInstant
) : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(uri.toString().toByteArray())
        messageDigest.update(timeModified.millis.toBigInteger().toByteArray())
    }
}
