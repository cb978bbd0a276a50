/*
 * Wraps an optional ViewFactory, null by default, for a feed header.
 */
package com.prineno.feed

import com.lorlano.poweradapters.ViewFactory

data class FeedHeaderItem(
        val viewFactory: ViewFactory? = null)
