package com.prineno.stickers

import androidx.core.os.bundleOf
import com.prineno.api.models.FeedItem

fun stickerFeedItemFragment(feedItem: FeedItem) = StickerFeedItemFragment().apply {
    // The feed item goes in the arguments bundle, so it survives fragment recreation.
    arguments = bundleOf(ARG_FEED_ITEM to feedItem)
}

private const val ARG_FEED_ITEM = "feedItem"
