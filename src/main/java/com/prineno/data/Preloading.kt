package com.prineno.data

import com.prineno.api.models.DataResponse

internal const val MAX_CONCURRENT_PRELOADS = 10

/** Overlay thumbnails and category images of this response, without duplicates. */
internal val DataResponse.images: Set<Image>
    get() {
        val thumbnails = (overlays ?: listOf()).map { it.getThumbnailImage() }
        val images = (categories ?: listOf()).map { it.getImage() }
        // The set drops images shared by overlays and categories, and set equality ignores order,
        // so a mere reordering starts no new preload.
        return (thumbnails + images).toSet()
    }
