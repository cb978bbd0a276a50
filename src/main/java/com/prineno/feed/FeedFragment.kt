/*
 * Shows a feed of items grouped by calendar day, with a toolbar title that follows the day of the
 * topmost visible row. The injected FeedManager feeds observableData, which groups each load into
 * FeedGroupItem values; the adapter shows one heading row per group and nests that group's items
 * under it. Pull-to-refresh calls LoginManager.refresh, and onStart subscribes the title stream;
 * both subscriptions are ended by the fragment lifecycle through AutoDispose.
 */
package com.prineno.feed

import android.os.Bundle
import android.view.View

import com.lorlano.daggie.Injector
import com.lorlano.daggie.optional.filterPresent
import com.lorlano.daggie.optional.toOptional
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.buildAdapter
import com.lorlano.poweradapters.ensureItemsInsertedAtStartAreVisible
import com.lorlano.poweradapters.nest
import com.lorlano.poweradapters.toAdapter
import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.data.toAdapter
import com.lorlano.poweradapters.data.rxjava2.DiffStrategy
import com.lorlano.poweradapters.data.rxjava2.LoadType
import com.lorlano.poweradapters.data.rxjava2.elements
import com.lorlano.poweradapters.data.rxjava2.observableData
import com.prineno.R
import com.prineno.SpringFragment
import com.prineno.api.models.FeedItem
import com.prineno.api.models.FeedItemType
import com.prineno.customtabs.openCustomTab
import com.prineno.kotlin.isToday
import com.prineno.navigationStack
import com.prineno.social.openInstagram
import com.prineno.stickers.stickerFeedItemFragment
import com.prineno.stickers.stickerListFragment
import com.prineno.user.LoginManager
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_feed.*

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import androidx.recyclerview.widget.LinearLayoutManager
import com.prineno.widget.DataCollectionView

class FeedFragment : SpringFragment(R.layout.fragment_feed) {

    @Inject
    lateinit var feedManager: FeedManager

    @Inject
    lateinit var feedHeaderItem: FeedHeaderItem

    @Inject
    lateinit var loginManager: LoginManager

    /**
     * Click routing by type: INSPIRATION opens Instagram, PROMOTE_URL opens a custom tab only when
     * promoteUrl is non-null, PROMOTE_CATEGORY requires a non-null category or the !! throws, and
     * every other type pushes the sticker detail screen.
     */
    private val feedItemBinder: Binder<FeedItem, FeedItemView> = binder(R.layout.feed_item_row) { _, feedItem, _ ->
        this.item = feedItem
        setOnClickListener {
            when (feedItem.type) {
                FeedItemType.INSPIRATION -> context!!.openInstagram()
                FeedItemType.PROMOTE_URL -> feedItem.promoteUrl?.let { openCustomTab(context!!, it) }
                FeedItemType.PROMOTE_CATEGORY -> navigationStack.push(stickerListFragment(feedItem.category!!))
                else -> navigationStack.push(stickerFeedItemFragment(feedItem))
            }
        }
    }

    private val feedHeadingBinder: Binder<FeedGroupItem, FeedHeaderView> = binder(R.layout.feed_header_row) { _, item, _ ->
        date = item.date
    }

    /**
     * Any load type other than IMPLICIT passes true to feed(). groupBy keeps each day's first
     * appearance order, so items at 09:00 and 18:00 on one day become a single group keyed at that
     * day's midnight. The diff matches groups by date and redraws a group when its item list
     * changes.
     */
    private val feedItemsData =
        observableData(
            dataProvider = { loadType ->
                feedManager.feed(loadType != LoadType.IMPLICIT)
                    .map { items ->
                        // Group the feed items by the day they belong to
                        items
                            .groupBy { it.time.withTimeAtStartOfDay() }
                            .map { (date, items) -> FeedGroupItem(date, items) }
                    }
            },
            diffStrategy = DiffStrategy.FineGrained(
                areItemsTheSame = { old, new -> old.date == new.date },
                areContentsTheSame = { old, new -> old.items == new.items }
            )
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.inflateMenu(R.menu.settings)
        // The same data instance is registered with the view and backs the adapter below.
        feedView.addData(feedItemsData)
        feedView.adapter =
            buildAdapter {
                // The optional header row is added only when viewFactory is non-null, and it sits
                // before all day groups.
                feedHeaderItem.viewFactory?.let(::addView)
                // Each heading position expands into an adapter over that group's items, looked up
                // from the current groups by position.
                addAdapter(feedItemsData.toAdapter(feedHeadingBinder).nest { position ->
                    feedItemsData[position].items.toAdapter(feedItemBinder)
                })
            }.ensureItemsInsertedAtStartAreVisible(true)

        // The refresh result is ignored; the subscription only runs until the lifecycle disposes
        // it.
        feedView.onRefreshListener = {
            val provider = AndroidLifecycleScopeProvider.from(this)
            loginManager.refresh().`as`(AutoDispose.autoDisposable<Any>(provider)).subscribe()
        }
    }

    override fun onStart() {
        super.onStart()
        val provider = AndroidLifecycleScopeProvider.from(this)
        // Subscribing in onStart lets AutoDispose end the title updates at the matching stop
        // event.
        title().`as`(AutoDispose.autoDisposable<String>(provider)).subscribe { title ->
            toolbar.title = title
        }
    }

    // Emits a title derived from the date of the first visible row
    fun title(): Observable<String> {
        // Recomputes whenever the data emits or the first visible index changes. Rows not yet laid
        // out give null and are filtered out, so the title keeps its last value.
        return Observables
            .combineLatest(
                feedItemsData.elements(),
                feedView.firstVisiblePosition()
            ) { _, index ->
                feedView
                    ?.layoutManager
                    ?.findViewByPosition(index)
                    ?.getTitleDateTime()
                    .toOptional()
            }
            .filterPresent()
            .map { it.formatTitleDateTime() }
    }

    /**
     * Any other view, such as the optional header row, maps to the current time, so the title
     * reads as today.
     */
    private fun View.getTitleDateTime(): DateTime? = when (this) {
        is FeedHeaderView -> date
        is FeedItemView -> item?.time
        else -> DateTime.now()
    }

    /**
     * "EEEE" prints the full weekday name in the default locale, so a date on a Monday gives
     * "Monday".
     */
    private fun DateTime.formatTitleDateTime(): String =
        if (isToday) getString(R.string.today) else DateTimeFormat.forPattern("EEEE").print(this)

    override fun inject(injector: Injector) = injector.inject(this)

}

fun feedFragment() = FeedFragment()

/**
 * startWith(Unit) emits an initial position before any scroll, and cast(Any) lets Unit share the
 * stream. The cast throws unless a LinearLayoutManager is set, and distinctUntilChanged drops
 * repeated positions while scrolling.
 */
internal fun DataCollectionView.firstVisiblePosition(): Observable<Int> =
        scrollEvents().cast(Any::class.java)
                .startWith(Unit)
                .map { (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() }
                .distinctUntilChanged()
