package com.prineno.feed

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorlano.daggie.glide.RemoteImageView
import com.lorlano.daggie.injector
import com.lorlano.daggie.optional.None
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.filterPresent
import com.lorlano.daggie.rxrelay.optionalPropertyDelegate
import com.lorlano.poweradapters.binding.Binder
import com.prineno.R
import com.prineno.api.models.Category
import com.prineno.api.models.FeedItem
import com.prineno.api.models.FeedItemType
import com.prineno.api.models.Subcategory
import com.prineno.data.DataManager
import com.prineno.kotlin.correctAppName
import com.prineno.kotlin.getString
import com.prineno.kotlin.highlightMatches
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject
import android.view.View
import com.lorlano.poweradapters.binding.InfiniteListBindingAdapter
import com.lorlano.poweradapters.recyclerview.toDebugRecyclerAdapter
import com.prineno.widget.InfiniteScrollLinearLayoutManager
import java.util.Locale

/**
 * Card that shows one feed item: its title, subtitle and footer, plus either a single image or up
 * to three rows of image carousels, depending on whether the item has an image list.
 */
class FeedItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CardView(context, attrs, defStyleAttr) {
    @Inject
    lateinit var dataManager: DataManager

    /**
     * Binds each carousel entry into an inflated image_carousel_item layout. The placeholder is
     * set before the uri so that something is shown while the remote image loads.
     */
    private val binder = Binder.create<InspirationItem, CardView>(R.layout.image_carousel_item) { _, item, view, _ ->
        view.findViewById<RemoteImageView>(R.id.remoteImageView).apply {
            setPlaceholderResource(item.placeholderRes)
            uri = item.uri
        }
    }

    /**
     * Starts as None, so filterPresent in onAttachedToWindow emits nothing until an item is set. A
     * BehaviorRelay replays its latest value, so a subscription made on re-attach still receives
     * the current item.
     */
    private var itemRelay = BehaviorRelay.createDefault<Optional<FeedItem>>(None)
    private val itemDelegate = itemRelay.optionalPropertyDelegate()
    /**
     * Read and written through itemDelegate, which is built from itemRelay; onAttachedToWindow
     * reacts to what itemRelay emits.
     */
    var item: FeedItem? by itemDelegate

    private val inspirationTitleColor = ContextCompat.getColor(context, R.color.feed_inspiration_title_color)
    private val inspirationTextColor = ContextCompat.getColor(context, R.color.feed_inspiration_text_color)
    private val accentColor = ContextCompat.getColor(context, R.color.colorAccent)

    /**
     * Lazy because property initializers run in declaration order before the init block. An eager
     * findViewById here would run before inflate and find no views.
     */
    private val carouselRows by lazy {
        listOf(
            findViewById<ImageCarouselView>(R.id.imageCarouselView1),
            findViewById(R.id.imageCarouselView2),
            findViewById(R.id.imageCarouselView3)
        )
    }

    /**
     * Bottom margin under the subtitle for every item type except INSPIRATION, which uses 0.
     */
    private val subtitleBottomMargin = resources.getDimensionPixelSize(R.dimen.feed_card_vertical_spacing)

    /**
     * Injection must happen before onAttachedToWindow reads dataManager. Inflating adds the card's
     * children to this view.
     */
    init {
        context.injector.inject(this)
        inflate(context, R.layout.feed_item_view, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A category or subcategory load error becomes two empty lists, so names fall back to
        // toResourceName. switchMap restarts the item subscription whenever the lists change, and
        // the relay replays the current item. AutoDispose ends the chain when the view detaches.
        Observables.combineLatest(dataManager.categories(), dataManager.subcategories())
            .onErrorReturn { Pair(emptyList<Category>(), emptyList<Subcategory>()) }
            .switchMap { (categories, subs) -> itemRelay.filterPresent().map { item -> Triple(item, categories, subs) } }
            .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
            .subscribe { (item, categories, subs) ->

                val title = item.title.removePunctuation()
                // Both strings are stripped with removePunctuation, so lookups compare against the
                // stripped text, not the raw title.
                val subtitle = item.subtitle.removePunctuation()

                // A category match takes priority over a subcategory match; if neither matches,
                // the value is null.
                val titleResName = categories.find { it.name == title }?.nameKey
                    ?: subs.find { it.name == title }?.nameKey
                val subtitleResName = categories.find { it.name == subtitle }?.nameKey
                    ?: subs.find { it.name == subtitle }?.nameKey
                updateView(titleResName, subtitleResName)
            }
    }

    /**
     * Clicks go to the cardViewClickReceiver overlay rather than to the card itself.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        findViewById<FrameLayout>(R.id.cardViewClickReceiver).setOnClickListener(l)
    }

    private fun updateView(titleResName: String?, subtitleResName: String?) {
        // Reads the item property again instead of using the emitted value, and does nothing if it
        // has been cleared.
        val item = item ?: return

        findViewById<TextView>(R.id.subtitleView).apply {
            // Assumes the subtitle's layout params are MarginLayoutParams; any other type fails
            // the cast.
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = if (item.type == FeedItemType.INSPIRATION) {
                    0 // Reduce space in between
                } else {
                    subtitleBottomMargin
                }
            }
        }

        findViewById<TextView>(R.id.titleView).apply {
            // Uses the matched nameKey as the resource name, otherwise one derived from the title;
            // the raw title is passed alongside it.
            text = context.getString(titleResName ?: item.title.toResourceName(), item.title)?.correctAppName(context, true)
            setTextColor(if (item.type == FeedItemType.INSPIRATION) inspirationTitleColor else item.titleTextColor)
        }
        findViewById<TextView>(R.id.subtitleView).apply {
            text = context.getString(subtitleResName ?: item.subtitle.toResourceName(), item.subtitle)?.correctAppName(context, true)
            setTextColor(if (item.type == FeedItemType.INSPIRATION) inspirationTextColor else item.subtitleTextColor)
        }
        findViewById<TextView>(R.id.footerTextView).apply {
            setTextColor(if (item.type == FeedItemType.INSPIRATION) inspirationTextColor else item.subtitleTextColor)
            // The footer text is the same for every item. It is shown only in the carousel branch.
            text = context.getString(R.string.get_inspired_tagline).correctAppName(context, true)
                .highlightMatches("#QuariVia & @QuariVia", accentColor)
        }

        val imageUrls = item.images
        if (!imageUrls.isNullOrEmpty()) {
            // Carousel rows with an index at or above rowCount are hidden.
            val rowCount = resources.getInteger(R.integer.feed_carousel_row_count)
            findViewById<RemoteImageView>(R.id.imageView).isVisible = false
            findViewById<TextView>(R.id.footerTextView).isVisible = true
            carouselRows.forEachIndexed { i, imageCarouselView ->
                imageCarouselView.isVisible = i < rowCount
            }

            // Split the urls into "rows"; placeholders cycle through all items in order
            var placeholderIndex = 0
            // Example: with 7 urls and rowCount 3, row 0 gets indices 0,3,6, row 1 gets 1,4 and
            // row 2 gets 2,5. The LinkedHashMap keeps the rows in that order. placeholderIndex is
            // incremented before use, so the placeholders are list entries 1,2,3, then 4,5, then
            // 6,7.
            val rowItemLists: List<List<InspirationItem>> = imageUrls
                .withIndex()
                .groupByTo(mutableMapOf()) { it.index % rowCount }
                .values
                .map { list ->
                    list.map { indexedUrl ->
                        placeholderIndex = (placeholderIndex + 1) % PLACEHOLDER_RESOURCES.size
                        InspirationItem(indexedUrl.value, placeholderRes = PLACEHOLDER_RESOURCES[placeholderIndex])
                    }
                }

            // rowItemLists has at most rowCount lists, so a rowCount above the three carouselRows
            // would throw. Rows 1 and 3 (indices 0 and 2) scroll normally; row 2 (index 1) uses a
            // reversed layout.
            rowItemLists.forEachIndexed { i, list ->
                val imageCarousel = carouselRows[i]
                imageCarousel.setupCarousel(binder, list, i % 2 != 0)
            }
            // Clears the single image view while the carousels are in use.
            findViewById<RemoteImageView>(R.id.imageView).uri = null
        } else {
            // Hide Carousel content
            findViewById<RemoteImageView>(R.id.imageView).isVisible = true
            findViewById<TextView>(R.id.footerTextView).isVisible = false
            carouselRows.forEach {
                it.isVisible = false
                // Dropping the adapter releases the carousel's bound items.
                it.adapter = null
            }
            findViewById<RemoteImageView>(R.id.imageView).uri = item.imageUri
        }
        // Applied in both branches, after the content has been set.
        setCardBackgroundColor(item.backgroundColor)
    }
}

/**
 * Matches double quotes, apostrophes and commas.
 */
private val PUNCTUATION_REGEX = "[\"',]".toRegex()

/**
 * Carousel placeholders, picked modulo this list's size (30), so more than 30 images wrap back to
 * the start.
 */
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

/**
 * Builds a fresh layout manager and adapter on every call, replacing whatever the carousel held
 * before.
 */
fun <T, V : View> ImageCarouselView.setupCarousel(
    binder: Binder<T, V>,
    items: List<T>,
    reverseLayout: Boolean = false
) {
    val manager = InfiniteScrollLinearLayoutManager(context, reverseLayout)
    setHasFixedSize(true)
    layoutManager = manager
    adapter = InfiniteListBindingAdapter(binder, items).toDebugRecyclerAdapter()
}

/**
 * Example: "Rock'n, Roll.Now" loses its apostrophe and comma, then each period becomes a space,
 * giving "Rockn Roll Now".
 */
internal fun CharSequence.removePunctuation(): String = PUNCTUATION_REGEX.replace(this, "").replace(".", " ")

/**
 * One fixed sentence has a hand-picked name. Everything else is stripped, has "&" removed, is
 * lower-cased, trimmed and has spaces replaced by underscores. Example: "Food & Drink" becomes
 * "food__drink", with two underscores because two spaces remain.
 */
internal fun CharSequence.toResourceName(): String = if (this == "Check out what's happening on Instagram!") {
    "check_out_happening"
} else {
    with(removePunctuation().replace("&", "")) {
        // Locale.US keeps lower-casing the same on every device locale. "!" is dropped, except for
        // one title where it becomes "x".
        toLowerCase(Locale.US).trim().replace(" ", "_").replace("!", if (this@toResourceName == "Happy New Year!") "x" else "")
    }
}
