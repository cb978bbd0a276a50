/*
 * Describes a loadable image by optional asset name, remote URI and modification time.
 */
package com.prineno.data

import android.net.Uri

import org.joda.time.ReadableInstant

data class Image(
    val assetName: String?,
    val uri: Uri,
    val timeModified: ReadableInstant
)
