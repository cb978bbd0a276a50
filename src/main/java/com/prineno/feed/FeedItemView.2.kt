package com.prineno.feed

import android.view.View

import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.binding.InfiniteListBindingAdapter
import com.lorlano.poweradapters.recyclerview.toDebugRecyclerAdapter
import com.prineno.R
import com.prineno.widget.InfiniteScrollLinearLayoutManager

import java.util.Locale

/**
 * Straight and single quotes and commas are deleted outright; dots are handled separately in
 * removePunctuation.
 */
private val PUNCTUATION_REGEX = "[\"',]".toRegex()

internal val PLACEHOLDER_RESOURCES = listOf(
    R.drawable.instagram_1,
    R.drawable.instagram_2,
    R.drawable.instagram_3,
    R.drawable.instagram_4,
    R.drawable.instagram_5,
    R.drawable.instagram_6,
    R.drawable.instagram_7,
    R.drawable.instagram_8,
    R.drawable.instagram_9,
    R.drawable.instagram_10,
    R.drawable.instagram_11,
    R.drawable.instagram_12,
    R.drawable.instagram_13,
    R.drawable.instagram_14,
    R.drawable.instagram_15,
    R.drawable.instagram_16,
    R.drawable.instagram_17,
    R.drawable.instagram_18,
    R.drawable.instagram_19,
    R.drawable.instagram_20,
    R.drawable.instagram_21,
    R.drawable.instagram_22,
    R.drawable.instagram_23,
    R.drawable.instagram_24,
    R.drawable.instagram_25,
    R.drawable.instagram_26,
    R.drawable.instagram_27,
    R.drawable.instagram_28,
    R.drawable.instagram_29,
    R.drawable.instagram_30
)

fun <T, V : View> ImageCarouselView.setupCarousel(
    binder: Binder<T, V>,
    items: List<T>,
    reverseLayout: Boolean = false
) {
    // The layout manager must be set before the adapter, because setAdapter starts scrolling at
    // once.
    val manager = InfiniteScrollLinearLayoutManager(context, reverseLayout)
    setHasFixedSize(true)
    layoutManager = manager
    adapter = InfiniteListBindingAdapter(binder, items).toDebugRecyclerAdapter()
}

/**
 * Quotes and commas are dropped, then each dot becomes a space, e.g. "a.b,c" gives "a bc".
 */
internal fun CharSequence.removePunctuation(): String = PUNCTUATION_REGEX.replace(this, "").replace(".", " ")

/**
 * This exact title maps to a fixed name instead of the derived one.
 */
internal fun CharSequence.toResourceName(): String = if (this == "Check out what's happening on Instagram!") {
    "check_out_happening"
} else {
    with(removePunctuation().replace("&", "")) {
        // Removing "&" leaves two spaces, so "Tips & Tricks!" gives "tips__tricks". Only "Happy
        // New Year!" keeps a marker, giving "happy_new_yearx".
        toLowerCase(Locale.US).trim().replace(" ", "_").replace("!", if (this@toResourceName == "Happy New Year!") "x" else "")
    }
}
