/*
 * Hosts a navigation stack rooted at the sticker category list and, on first creation only, pushes
 * a feed-item or sticker-list screen chosen from its arguments.
 */
package com.prineno.stickers

import android.os.Bundle
import android.view.View
import com.lorlano.daggie.Injector
import com.prineno.R
import com.prineno.StackFragment
import com.prineno.api.models.FeedItem

class StickersFragment :
    StackFragment(
        R.layout.fragment_stickers,
        R.id.fragmentLayout,
        { stickerCategoryListFragment() }
    ) {
    override fun inject(injector: Injector) = injector.inject(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only on first creation, not when saved state is being restored.
        if (savedInstanceState == null) {
            val feedItem = arguments!!.getParcelable<FeedItem>("feedItem")
            val categoryId = arguments!!.getString("categoryId")
            // A feed item takes precedence over a category id; with neither, nothing is pushed.
            if (feedItem != null) {
                navigationStack.push(stickerFeedItemFragment(feedItem), false)
            } else if (categoryId != null) {
                navigationStack.push(stickerListFragment(categoryId), false)
            }
        }
    }
}
