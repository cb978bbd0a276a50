/*
 * Factory functions for the sticker screens; stickersFragment stores its optional feed item and
 * category id under the keys StickersFragment reads back.
 */
package com.prineno.stickers

import androidx.core.os.bundleOf
import com.prineno.api.models.FeedItem

private const val ARG_FEED_ITEM = "feedItem"
private const val ARG_CATEGORY_ID = "categoryId"

fun stickersFragment(feedItem: FeedItem? = null, categoryId: String? = null) =
    StickersFragment().apply {
        arguments = bundleOf(
            ARG_FEED_ITEM to feedItem,
            ARG_CATEGORY_ID to categoryId
        )
    }

fun stickerCategoryListFragment() = StickerCategoryListFragment()
