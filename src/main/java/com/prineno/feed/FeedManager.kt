/*
 * Supplies the feed list by handing BaseApiManager the feed endpoint call, the file path
 * "downloads/feed.json" and a rule for when a fetched response must replace the previous one. The
 * response stream is mapped to its item list and shared between subscribers. Each call to feed()
 * keeps only items meant for Android and stamps the first item as modified at the start of today.
 */
package com.prineno.feed

import android.content.Context

import com.squareup.moshi.Moshi
import com.prineno.api.BaseApiManager
import com.prineno.api.TotsieApi
import com.prineno.api.models.FeedItem
import com.prineno.api.models.FeedResponse
import com.prineno.user.LoginManager
import com.prineno.user.showAll

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

import org.joda.time.DateTime

@Singleton
class FeedManager
@Inject
constructor(
    context: Context,
    loginManager: LoginManager,
    moshi: Moshi,
    totsieApi: TotsieApi
) : BaseApiManager<FeedResponse>(context, loginManager, FeedResponse::class, { totsieApi.feed(it?.showAll) }, "downloads/feed.json", moshi) {

    // True only when an old response exists and either the item counts differ or the first items'
    // timeModified differ; a null old response gives false, as do two three-item feeds with equal
    // first times.
    override fun forceUpdate(oldResponse: FeedResponse?, newResponse: FeedResponse): Boolean {
        return oldResponse?.let {
            val old = oldResponse.feed
            val new = newResponse.feed
            old.size != new.size || (old.isNotEmpty() && !old.first().timeModified.isEqual(new.first().timeModified))
        } ?: false
    }

    // replay(1).refCount() shares one upstream subscription and hands the latest list to late
    // subscribers.
    private val feedResponseObservable: Observable<List<FeedItem>> = response().map { it.feed }.replay(1).refCount()

    fun feed(forceRefresh: Boolean = false): Observable<List<FeedItem>> = feedResponseObservable.startWithRefresh(forceRefresh)
        .map { feedItems -> feedItems.filter { it.isVisibleOnAndroid() } }
        .map { feed ->
            // The first item always shows as modified today
            feed.mapIndexed { index, feedItem ->
                if (index == 0) {
                    // Only index 0 is copied, and an empty feed stays empty.
                    feedItem.copy(timeModified = DateTime.now().withTimeAtStartOfDay())
                } else {
                    feedItem
                }
            }
        }

    // Platform matching ignores case, so "Android" or "BOTH" pass, and a null platform counts as
    // visible.
    private fun FeedItem.isVisibleOnAndroid() = platform == null || platform.equals("android", true) || platform.equals("both", true)
}
