/*
 * Pairs a date with the feed items grouped under it.
 */
package com.prineno.feed

import com.prineno.api.models.FeedItem
import org.joda.time.DateTime

internal data class FeedGroupItem(
        val date: DateTime,
        val items: List<FeedItem>)
