/*
 * Shows the sticker categories, each with a count of its new overlays, and switches to a grid of
 * overlays matched by keyword once the toolbar search has text. onViewCreated attaches the two
 * data sets and their adapters to the list views. onStart wires the search view into
 * searchQueryRelay, which drives the empty-state text, which list is visible, and the keyword
 * search. Every subscription made in onStart is bound to the lifecycle, so it ends at onStop. A
 * three-second timer pushes through flipRelay to flip each bound overlay view.
 */
package com.prineno.stickers

import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.lorlano.daggie.Injector
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.rxjava2.DiffStrategy
import com.lorlano.poweradapters.data.rxjava2.LoadType
import com.lorlano.poweradapters.data.rxjava2.observableData
import com.lorlano.poweradapters.data.rxjava2.elements
import com.lorlano.poweradapters.data.toAdapter
import com.lorlano.rxjava.attached
import com.lorlano.rxjava.takeWhile
import com.prineno.R
import com.prineno.SpringFragment
import com.prineno.api.models.Category
import com.prineno.api.models.Overlay
import com.prineno.data.DataManager
import com.prineno.navigationStack
import com.prineno.transition.TotsieTransition
import com.prineno.user.LoginManager
import com.prineno.widget.SpacingItemDecoration
import com.prineno.widget.VerticalSpaceItemDecoration
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_sticker_category_list.*
import org.joda.time.DateTime

class StickerCategoryListFragment : SpringFragment(R.layout.fragment_sticker_category_list) {

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var inputMethodManager: InputMethodManager

    @Inject
    lateinit var loginManager: LoginManager

    /**
     * Any load other than IMPLICIT forces a refresh. Rows are matched by id, and a matched row
     * counts as changed only when its title, newCount or image differs.
     */
    private val categoryItemsData: Data<CategoryItem> = observableData(
        { loadType: LoadType -> categoryItems(loadType != LoadType.IMPLICIT) },
        diffStrategy = DiffStrategy.FineGrained(
            { left: CategoryItem, right: CategoryItem -> left.id == right.id },
            { left: CategoryItem, right: CategoryItem -> left.title == right.title && left.newCount == right.newCount && left.image == right.image }))

    private val categoryItemBinder: Binder<CategoryItem, CategoryItemView> = binder(R.layout.sticker_category_list_fragment_item) { _, categoryItem, _ ->
        this.categoryItem = categoryItem
        setOnClickListener { onCategoryItemClick(categoryItem) }
    }

    private val searcher = StickerSearcher()
    /**
     * The relay has no initial value, so the search and the visibility switch run only once the
     * search view emits. It replays the latest query to later subscribers such as searchOverlays.
     */
    private val searchQueryRelay = BehaviorRelay.create<String>()

    /**
     * Loads with DiffStrategy.None, so items are not matched one by one. The search stream is cut
     * by takeWhile on overlaysView.visible().
     */
    private val searchOverlayData: Data<Overlay> = observableData(
        { loadType: LoadType -> searchOverlays(loadType != LoadType.IMPLICIT).takeWhile(overlaysView.visible()) },
        diffStrategy = DiffStrategy.None)

    private val searchOverlayBinder: Binder<Overlay, OverlayView> = binder(R.layout.sticker_list_fragment_overlay_item) { _, overlay, _ ->
        this.overlay = overlay
        reset()

        // put returns the subscription the recycled view held before, and disposing it leaves each
        // view with one flip subscription.
        flipSubscriptions.put(this, flipRelay.takeWhile(attached())
                .subscribe { flip() })?.dispose()
        setOnClickListener { onOverlayClick(overlay) }
    }
    private val flipRelay = PublishRelay.create<Any>()

    /**
     * Keys are weak, so a discarded view's entry can be dropped from the map.
     */
    private val flipSubscriptions = WeakHashMap<View, Disposable>()

    /**
     * switchMap drops the previous zip when the categories re-emit. take(1) makes each count emit
     * once, so the zip yields one list per category list. For example, counts 2, 0 and 5 give
     * three items. For an empty list, zip emits nothing. All counts share one `now`.
     */
    private fun categoryItems(forceRefresh: Boolean): Observable<List<CategoryItem>> = dataManager
            .categories(forceRefresh)
            .switchMap { categories ->
                val now = DateTime.now()
                Observable.zip(categories.map { category ->
                    newCount(category.nameKey, now).take(1).map { newCount -> category to newCount }
                }) { results ->
                    results.toList()
                            .map { it as Pair<Category, Int> }
                            .map { (category, newCount) -> CategoryItem(context!!, category, newCount) }
                }
            }

    /**
     * Counts the overlays in the category that isNew reports as new at the given instant.
     */
    private fun newCount(categoryId: String, now: DateTime): Observable<Int> =
            dataManager.overlays(categoryId).map { overlays -> overlays.count { it.isNew(now) } }

    override fun inject(injector: Injector) = injector.inject(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        toolbar.setTitle(R.string.overlays)
        toolbar.inflateMenu(R.menu.sticker_category_list_fragment)

        categoriesView.addData(categoryItemsData)

        categoriesView.addItemDecoration(VerticalSpaceItemDecoration(categoriesView.context, R.dimen.sticker_card_spacing))
        categoriesView.adapter = categoryItemsData.toAdapter(categoryItemBinder)

        // A pull to refresh only calls loginManager.refresh. The call is disposed with the
        // fragment's lifecycle.
        categoriesView.onRefreshListener = {
            loginManager.refresh()
                    .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe()
        }

        // The span count comes from an integer resource.
        overlaysView.layoutManager = GridLayoutManager(overlaysView.context, resources.getInteger(R.integer.sticker_grid_search_horizontal_span_count), RecyclerView.VERTICAL, false)
        overlaysView.addItemDecoration(SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.sticker_grid_spacing)))
        overlaysView.addData(searchOverlayData)
        overlaysView.adapter = searchOverlayData.toAdapter(searchOverlayBinder)
        overlaysView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Starting a drag on the results hides the keyboard.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        })
    }

    /**
     * If the search view is expanded, back collapses it and is consumed. If the search item is
     * missing, back is not handled.
     */
    override fun onBackPressed(): Boolean {
        val item = toolbar.menu.findItem(R.id.search)
        return if (item != null) {
            if (!(item.actionView as SearchView).isIconified) {
                item.collapseActionView()
                true
            } else {
                super.onBackPressed()
            }
        } else false
    }

    /**
     * The menu must already be inflated, which onViewCreated does before onStart runs.
     */
    private fun getSearchView(): SearchView {
        val item = toolbar.menu.findItem(R.id.search)
        return item.actionView as SearchView
    }

    override fun onStart() {
        super.onStart()

        val searchView = getSearchView()
        searchView.setIconifiedByDefault(true)
        val queryChangesObservable = RxSearchView.queryTextChanges(searchView)
        // Started in onStart, so AutoDispose disposes it at onStop. The same holds for every
        // subscription below.
        queryChangesObservable
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe { searchQueryRelay.accept(it.toString()) }

        // The empty-state text follows the query 300 ms after typing stops.
        searchQueryRelay.map { getString(R.string.search_empty_description, it) }
                .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe { overlaysView.emptyDescription = it }

        // An empty query shows the categories, anything else shows the search results
        searchQueryRelay.map { if (it.isEmpty()) categoriesView else overlaysView }
                .distinctUntilChanged()
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe { visibleDataCollectionView ->
                    TransitionManager.beginDelayedTransition(view as ViewGroup, TotsieTransition())
                    // distinctUntilChanged means the transition runs only when the target list
                    // changes, not on every keystroke.
                    categoriesView.visibility = if (visibleDataCollectionView != categoriesView) View.INVISIBLE else View.VISIBLE
                    overlaysView.visibility = if (visibleDataCollectionView == overlaysView) View.VISIBLE else View.INVISIBLE
                }

        // Each new result list scrolls the grid back to the top.
        searchOverlayData.elements()
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe { overlaysView.smoothScrollToPosition(0) }

        // Ticks every three seconds on the main thread into flipRelay, flipping all bound overlay
        // views together.
        Observable.interval(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(flipRelay)
    }

    override fun onStop() {
        // Focus is cleared before the fragment stops.
        getSearchView().clearFocus()
        super.onStop()
    }

    private fun onCategoryItemClick(categoryItem: CategoryItem) = navigationStack.push(stickerListFragment(categoryItem.id))

    private fun onOverlayClick(overlay: Overlay) {
        // Hides the keyboard, then hands the overlay to the activity if it implements
        // OnOverlayClickListener. Otherwise the click is ignored.
        inputMethodManager.hideSoftInputFromWindow(view!!.windowToken, 0)
        ((activity as? OnOverlayClickListener) ?: return).onOverlayClick(overlay)
    }

    /**
     * Each overlay adds its lower-cased keywords plus its name letters as extra keywords. For
     * example, keywords Cat and Hat with the name "Big Cat" give "cat", "hat" and "igat".
     * combineLatest reruns the search when either the map or the query changes. switchMapSingle
     * drops a search still running when new input arrives.
     */
    private fun searchOverlays(forceRefresh: Boolean): Observable<List<Overlay>> {
        // Maps each lower-cased keyword to the overlays that carry it
        val keywordToOverlaysObservable = dataManager.overlays(forceRefresh).map { overlays ->
            overlays.asSequence()
                    .flatMap { overlay ->
                        (overlay.keywords ?: emptyList()).asSequence()
                                .map { keyword -> keyword.toLowerCase(Locale.US) to overlay } +
                                (getExtraKeywords(overlay) to overlay)
                    }
                    .groupBy({ (keyword, _) -> keyword }, { (_, overlay) -> overlay })
        }

        // The 250 ms debounce keeps the search from running on every keystroke, and the query is
        // lower-cased to match the lower-cased keys.
        val queryObservable = searchQueryRelay
                .debounce(250, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .map { it.toLowerCase(Locale.US) }

        return Observables.combineLatest(keywordToOverlaysObservable, queryObservable)
                .switchMapSingle { (keywordToOverlays, query) -> search(keywordToOverlays, query) }
    }

    private fun search(
        keywordToOverlays: Map<String, List<Overlay>>,
        query: String
    ): Single<List<Overlay>> {
        return Single
                .fromCallable {
                    // Each matched keyword's first element is looked up in the map, and getValue
                    // throws if the key is absent. distinctBy keeps the first overlay per nameKey,
                    // so the order follows the searcher's results. The work runs on the
                    // computation scheduler.
                    searcher.search(keywordToOverlays.keys, query)
                            .flatMap { (keyword, _) -> keywordToOverlays.getValue(keyword) }
                            .distinctBy { it.nameKey }
                }
                .subscribeOn(Schedulers.computation())
    }

    // Keeps only the lower-case a-z characters of the overlay name
    private fun getExtraKeywords(it: Overlay) =
            it.name.orEmpty().filter { character -> character.isLetter() && character in 'a'..'z' }
}
