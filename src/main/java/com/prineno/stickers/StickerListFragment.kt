/*
 * Shows one category's stickers as a vertical grid: a full-width header image, then for each
 * subcategory a full-width heading followed by its overlays one cell each. The category comes from
 * the "categoryId" argument set in onCreate. category, subcategories and overlays resolve name
 * keys against DataManager streams, and subcategoryItems turns the resolved list into headings
 * carrying an average aspect ratio. categoriesAdapter nests an overlay adapter under each heading.
 * While the fragment is started, a three-second tick through flipRelay drives each bound overlay
 * view's flip animation.
 */
package com.prineno.stickers

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.lorlano.android.support.setUpNavigation
import com.lorlano.daggie.Injector
import com.lorlano.daggie.glide.RemoteImageView
import com.lorlano.daggie.optional.toOptional
import com.lorlano.daggie.optional.value
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.buildAdapter
import com.lorlano.poweradapters.getItemViewTypeSafely
import com.lorlano.poweradapters.nest
import com.lorlano.poweradapters.viewFactory
import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.rxjava2.DiffStrategy
import com.lorlano.poweradapters.data.rxjava2.LoadType
import com.lorlano.poweradapters.data.rxjava2.observableData
import com.lorlano.poweradapters.data.rxjava2.toData
import com.lorlano.poweradapters.data.toAdapter
import com.lorlano.rxjava.attached
import com.lorlano.rxjava.takeWhile
import com.prineno.R
import com.prineno.SpringFragment
import com.prineno.api.models.Overlay
import com.prineno.api.models.Subcategory
import com.prineno.data.DataManager
import com.prineno.data.getImage
import com.prineno.data.setImage
import com.prineno.navigationStack
import com.prineno.user.LoginManager
import com.prineno.widget.SpacingItemDecoration
import com.prineno.widget.isSpacedHorizontally
import com.prineno.widget.isSpacedVertically
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.android.synthetic.main.fragment_sticker_list.*
import kotlinx.android.synthetic.main.sticker_list_fragment_subcategory_heading_item.view.*
import org.joda.time.DateTime

class StickerListFragment : SpringFragment(R.layout.fragment_sticker_list) {

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var loginManager: LoginManager

    @OverlayBackgroundColors
    @Inject
    lateinit var overlayBackgroundColors: List<Int>

    /**
     * Any load other than LoadType.IMPLICIT forces a refresh. Rows are matched by id (the
     * subcategory nameKey) and counted as changed only when the aspect ratio or the subcategory
     * differs.
     */
    private val subcategoryItemsData: Data<SubcategoryItem> =
        observableData({ loadType -> subcategories(loadType != LoadType.IMPLICIT).switchMapSingle(::subcategoryItems) },
            diffStrategy = DiffStrategy.FineGrained<SubcategoryItem>({ a, b -> a.id == b.id }, { a, b -> a.aspectRatio == b.aspectRatio && a.subcategory == b.subcategory }))

    private val headerImageViewFactory = viewFactory(R.layout.sticker_list_fragment_image_header) {
        // Updates the header image on each category emission, but only while the view stays
        // attached.
        category().map { it.getImage() }.takeWhile(attached())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { image ->
                val imageView = findViewById<RemoteImageView>(R.id.imageView)
                imageView.setImage(image)
            }

        // The header spans the full width, so it is excluded from grid spacing.
        isSpacedHorizontally = false
        isSpacedVertically = false
    }

    private val subcategoryHeadingBinder = binder<SubcategoryItem, ConstraintLayout>(R.layout.sticker_list_fragment_subcategory_heading_item) { _, data, _ ->
        titleView.text = data.subcategory.getDisplayName(context)
        // The "new" label is decided against the current time at bind time, so it can change on a
        // later rebind.
        newLabelView.visibility = if (data.subcategory.isNew(DateTime.now())) View.VISIBLE else View.GONE
        isSpacedHorizontally = false
    }

    private lateinit var categoryId: String

    /**
     * Each value is one flip tick. onStart feeds it and each bound overlay view listens to it.
     */
    internal val flipRelay = PublishRelay.create<Any>()

    /**
     * Keyed by view so that rebinding a recycled view replaces its earlier flip subscription. Weak
     * keys let views that are gone drop out.
     */
    private val flipSubscriptions = WeakHashMap<View, Disposable>()

    override fun inject(injector: Injector) {
        injector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The argument is required: a missing bundle or key throws here.
        categoryId = arguments!!.getString("categoryId")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup Toolbar
        toolbar.setUpNavigation(navigationStack::pop)

        // Setup Adapter
        val adapter = buildAdapter {
            addView(headerImageViewFactory)
            addAdapter(categoriesAdapter())
        }

        // Setup RecyclerView
        stickersView.run {
            // The span count comes from resources, so it can differ by configuration.
            val layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.sticker_grid_listing_horizontal_span_count), RecyclerView.VERTICAL, false).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

                    override fun getSpanSize(position: Int): Int =
                        when (adapter.getItemViewTypeSafely(position)) {
                            // Headers and subcategory headings take a whole row. Every other item,
                            // meaning an overlay, takes one cell.
                            headerImageViewFactory -> spanCount
                            R.layout.sticker_list_fragment_subcategory_heading_item -> spanCount
                            else -> 1
                        }
                }
            }
            stickersView.layoutManager = layoutManager

            stickersView.addItemDecoration(resources.getDimensionPixelSize(R.dimen.sticker_grid_spacing).let(::SpacingItemDecoration))
            stickersView.addData(subcategoryItemsData)
            stickersView.adapter = adapter

            // Pull-to-refresh triggers a login refresh tied to the fragment's lifecycle, so it is
            // dropped when that scope ends.
            onRefreshListener = {
                loginManager.refresh()
                    .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this@StickerListFragment)))
                    .subscribe()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Setup title
        category().map { it.getDisplayName(context!!).toOptional() }
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe { title -> toolbar.title = title.value }

        // Start ticking for overlay view flip animations
        Observable.interval(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(flipRelay)
    }

    /**
     * Each heading row is followed by a child adapter holding that subcategory's overlays, built
     * from its position in subcategoryItemsData.
     */
    private fun categoriesAdapter() =
        subcategoryItemsData.toAdapter(subcategoryHeadingBinder)
            .nest { categoryPosition -> overlaysAdapter(categoryPosition, subcategoryItemsData[categoryPosition]) }

    private fun overlaysAdapter(categoryPosition: Int, subcategoryItem: SubcategoryItem) =
        overlays(subcategoryItem.subcategory)
            .toData(DiffStrategy.FineGrained(OverlayView.Companion::identityEqual, OverlayView.Companion::contentEqual))
            .toAdapter(overlayBinder(categoryPosition, subcategoryItem))

    /**
     * The tint cycles through the injected colors by subcategory position. For example, with 5
     * colors, position 7 gives index 2.
     */
    private fun overlayBinder(categoryPosition: Int, subcategoryItem: SubcategoryItem): Binder<Overlay, OverlayView> {
        val colorStateList = ColorStateList.valueOf(overlayBackgroundColors[abs(categoryPosition % overlayBackgroundColors.size)])
        return binder<Overlay, OverlayView>(R.layout.sticker_list_fragment_overlay_item) { _, overlay, _ ->
            aspectRatio = subcategoryItem.aspectRatio
            this.overlay = overlay
            // Clears state left from the view's previous binding before the new flip subscription
            // starts.
            reset()
            // put returns the subscription this view held before, which is disposed so that one
            // view never flips twice per tick.
            flipSubscriptions.put(this, flipRelay.takeWhile(attached()).subscribe { flip() })?.dispose()
            backgroundTintList = colorStateList
            setOnClickListener { onOverlayClick(overlay) }
        }
    }

    internal fun onOverlayClick(overlay: Overlay) =
        (activity as? OnOverlayClickListener)?.onOverlayClick(overlay, categoryId = categoryId)

    /**
     * first makes the stream error if no category's nameKey equals categoryId.
     */
    private fun category(forceRefresh: Boolean = false) =
        dataManager.categories(forceRefresh).map { categories -> categories.first { it.nameKey == categoryId } }

    /**
     * Keeps the category's own subcategory order and silently drops name keys that have no
     * matching Subcategory. A null list yields no subcategories.
     */
    private fun subcategories(forceRefresh: Boolean) =
        category(forceRefresh).switchMap { category -> dataManager.subcategories().map { subcategories -> subcategories.associateBy(Subcategory::nameKey).let { subcategoryMap -> (category.subcategories ?: emptyList()).mapNotNull { subcategoryMap[it] } } } }

    /**
     * concatMap keeps headings in subcategory order. take(1) uses only the first overlay list per
     * subcategory, so toList can complete.
     */
    internal fun subcategoryItems(subcategories: List<Subcategory>) =
        Observable.fromIterable(subcategories)
            .concatMap { subcategory ->
                // Average aspect ratio of the subcategory's overlays
                overlays(subcategory).take(1).map { it.sumByDouble { it.aspectRatio ?: 0.0 } / it.size }.map { aspectRatio -> SubcategoryItem(aspectRatio, subcategory) }
            }
            .toList()

    /**
     * Keeps the subcategory's overlay order and skips keys with no loaded overlay. Each emission
     * of dataManager.overlays() re-resolves the keys.
     */
    private fun overlays(subcategory: Subcategory) =
        dataManager.overlays().map { overlays -> (subcategory.overlays ?: emptyList()).mapNotNull { nameKey -> overlays.firstOrNull { it.nameKey == nameKey } } }

    /**
     * A heading row pairs a subcategory with the average aspect ratio applied to all of its
     * overlay views.
     */
    data class SubcategoryItem(val aspectRatio: Double, val subcategory: Subcategory) {

        val id: String
            get() = subcategory.nameKey
    }
}
