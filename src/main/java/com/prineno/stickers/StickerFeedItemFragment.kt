/*
 * Shows one feed item as a grid: a full-width header image followed by the item's overlays. The
 * overlays come from DataManager's full overlay list, filtered by the names the feed item lists or
 * by those of a promoted subcategory. Every tile gets the same aspect ratio, the average over the
 * item's overlays. Clicks go to the hosting activity if it is an OnOverlayClickListener. The feed
 * item arrives in the arguments and is read in onCreate, before the header and the data load need
 * it, and the toolbar title follows the subcategory's display name while the fragment is started.
 */
package com.prineno.stickers

import androidx.core.os.bundleOf
import com.prineno.api.models.FeedItem
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlano.android.support.setUpNavigation
import com.lorlano.daggie.Injector
import com.lorlano.daggie.glide.RemoteImageView
import com.lorlano.daggie.optional.toOptional
import com.lorlano.daggie.optional.value
import com.lorlano.poweradapters.adapter
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.getItemViewTypeSafely
import com.lorlano.poweradapters.viewFactory
import com.lorlano.poweradapters.data.rxjava2.DiffStrategy
import com.lorlano.poweradapters.data.rxjava2.LoadType
import com.lorlano.poweradapters.data.rxjava2.observableData
import com.lorlano.poweradapters.data.toAdapter
import com.prineno.R
import com.prineno.SpringFragment
import com.prineno.api.models.FeedItemType
import com.prineno.api.models.Overlay
import com.prineno.data.DataManager
import com.prineno.navigationStack
import com.prineno.widget.SpacingItemDecoration
import com.prineno.widget.isSpacedHorizontally
import com.prineno.widget.isSpacedVertically
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_sticker_list.*

fun stickerFeedItemFragment(feedItem: FeedItem) = StickerFeedItemFragment().apply {
    // onCreate reads this back under the literal "feedItem", so both keys must stay equal.
    arguments = bundleOf(ARG_FEED_ITEM to feedItem)
}

private const val ARG_FEED_ITEM = "feedItem"

class StickerFeedItemFragment : SpringFragment(R.layout.fragment_sticker_list) {

    @Inject lateinit var dataManager: DataManager
    /**
     * Only the first color is used, as the tile background tint; first() throws if the list is
     * empty.
     */
    @Inject @OverlayBackgroundColors lateinit var overlayBackgroundColors: List<Int>

    private lateinit var feedItem: FeedItem

    // Only implicit loads reuse cached overlays
    internal val overlaysData = observableData({ loadType: LoadType -> overlays(loadType != LoadType.IMPLICIT) },
                                               diffStrategy = DiffStrategy.FineGrained<FeedOverlayItem>(
                                                   { a, b -> OverlayView.identityEqual(a.overlay, b.overlay) },
                                                   { a, b -> OverlayView.contentEqual(a.overlay, b.overlay) && a.aspectRatio == b.aspectRatio })
    )

    /**
     * The header reads feedItem when it is inflated, so feedItem must already be set by onCreate;
     * the header also opts out of grid spacing in both directions.
     */
    internal val headerImageViewFactory = viewFactory(R.layout.sticker_feed_item_fragment_image_header) {
        findViewById<RemoteImageView>(R.id.imageView).setUri(feedItem.imageUri)
        isSpacedHorizontally = false
        isSpacedVertically = false
    }

    override fun inject(injector: Injector) {
        injector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feedItem = arguments!!.getParcelable<FeedItem>("feedItem")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pushFragment = navigationStack
        toolbar.setUpNavigation(pushFragment::pop)

        val backgroundTint = ColorStateList.valueOf(overlayBackgroundColors.first())

        val powerAdapter = adapter {
            addView(headerImageViewFactory)
            addAdapter(overlaysData.toAdapter(binder<FeedOverlayItem, OverlayView>(R.layout.sticker_list_fragment_overlay_item) { _, item, _ ->
                this.overlay = item.overlay
                this.aspectRatio = item.aspectRatio
                backgroundTintList = backgroundTint
                setOnClickListener { onOverlayClick(item.overlay) }
            }))
        }

        val layoutManager = let {
            val spanCount = resources.getInteger(R.integer.sticker_grid_feed_item_horizontal_span_count)
            GridLayoutManager(stickersView.context, spanCount, RecyclerView.VERTICAL, false)
                .apply {
                    // The header image spans the whole row
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        // With 3 columns, the header at position 0 takes all 3 spans and each
                        // overlay takes 1.
                        override fun getSpanSize(position: Int) = if (powerAdapter.getItemViewTypeSafely(position) == headerImageViewFactory) {
                            this@apply.spanCount
                        } else {
                            1
                        }
                    }
                }
        }
        stickersView.layoutManager = layoutManager

        val dimen = resources.getDimensionPixelSize(R.dimen.sticker_grid_spacing)
        stickersView.addItemDecoration(SpacingItemDecoration(dimen))

        stickersView.addData(overlaysData)
        stickersView.adapter = powerAdapter
    }

    override fun onStart() {
        super.onStart()
        // AutoDispose ends this subscription at the matching lifecycle event, onStop for one made
        // in onStart, so each start subscribes afresh.
        subcategory()
            .map {
                // Falls back to the feed item's own title when no subcategory matches.
                it.value?.getDisplayName(context!!) ?: feedItem.title
            }.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                toolbar.title = it
            }
    }

    /**
     * For activities that do not implement OnOverlayClickListener, this does nothing and returns
     * null.
     */
    internal fun onOverlayClick(overlay: Overlay) =
        (activity as? OnOverlayClickListener)?.onOverlayClick(overlay, feedItem)

    /**
     * For each overlay list, the flatMap fetches the names to show, so a promoted subcategory's
     * list follows every subcategories emission; each list of names is then paired with the
     * overlay list.
     */
    private fun overlays(forceRefresh: Boolean = false) = dataManager
        .overlays(forceRefresh)
        .flatMap { allOverlays ->
            (if (feedItem.type == FeedItemType.PROMOTE_SUBCATEGORY) {
                subcategory().map { it.value?.overlays ?: emptyList() }
            } else {
                Observable.just(feedItem.overlays)
            })
                .map { it to allOverlays }
        }
        .map { (items, allOverlays) ->
            val itemOverlays = items.mapNotNull { item -> allOverlays.find { it.nameKey == item } }

            // Every overlay of the feed item shares their average aspect ratio
            val averageForFeedItem = itemOverlays
                .sumByDouble { it.aspectRatio ?: 0.0 }
                .let { totalAspectRatio ->
                    totalAspectRatio / itemOverlays.count()
                }

            // For example, ratios 1.0, 2.0 and a missing one sum to 3.0 over 3 overlays, so all
            // three tiles get 1.0.
            itemOverlays.map { overlay -> FeedOverlayItem(overlay, averageForFeedItem) }
        }

    /**
     * Yields an empty Optional unless the feed item is PROMOTE_SUBCATEGORY and some subcategory's
     * nameKey equals feedItem.subcategory.
     */
    private fun subcategory() = dataManager
        .subcategories()
        .map { subcategories ->
            subcategories
                .firstOrNull { feedItem.type == FeedItemType.PROMOTE_SUBCATEGORY && it.nameKey == feedItem.subcategory }
                .toOptional()
        }
}
