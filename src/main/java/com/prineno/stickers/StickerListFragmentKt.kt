/*
 * Builds a StickerListFragment whose arguments carry the given category id.
 */
package com.prineno.stickers

import androidx.core.os.bundleOf

private const val ARG_CATEGORY_ID = "categoryId"

fun stickerListFragment(categoryId: String) = StickerListFragment().apply {
    arguments = bundleOf(
        ARG_CATEGORY_ID to categoryId
    )
}
