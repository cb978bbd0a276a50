package com.prineno.stickers

import com.prineno.api.models.FeedItem
import com.prineno.api.models.Overlay

/** Callback for clicks on an overlay. */
interface OnOverlayClickListener {
    /**
     * Both source arguments are optional and default to null.
     */
    fun onOverlayClick(overlay: Overlay, feedItem: FeedItem? = null, categoryId: String? = null)
}
