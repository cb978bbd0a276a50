/*
 * Holds one decoded feed response: generation and modification times, a version string, and the
 * list of FeedItems, each read through FeedItemJsonAdapter.
 */
package com.prineno.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.prineno.api.adapters.SecondsSinceEpoch
import com.prineno.api.adapters.SkipBadElements
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class FeedResponse(
    @Json(name = "time_generated") @param:SecondsSinceEpoch override val timeGenerated: DateTime,
    @Json(name = "time_modified") @param:SecondsSinceEpoch override val timeModified: DateTime,
    @Json(name = "version") override val version: String,
    @Json(name = "feed") @param:SkipBadElements val feed: List<FeedItem>
) : BaseResponse
