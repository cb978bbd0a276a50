/*
 * Wraps a RecyclerView, a DataLayout, an empty view and a SwipeRefreshLayout, all inflated from
 * one layout, and drives them from an ordered set of Data objects. setData, setDatas, addData and
 * removeData edit that set, push it to both the DataLayout and a DataWatcher, then recompute the
 * swipe-refresh state. The observable properties re-apply their view only when the value actually
 * changes. The init block reads XML attributes into those properties, moves this view's padding
 * onto the RecyclerView, then applies every view once. Visibility changes switch the watcher on or
 * off and are published through a relay, and instance state is saved as one Bundle that holds the
 * children's states.
 */
package com.prineno.widget

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEvent
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorlano.poweradapters.PowerAdapter
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.internal.DataWatcher
import com.lorlano.poweradapters.data.widget.DataLayout
import com.lorlano.poweradapters.recyclerview.toDebugRecyclerAdapter
import com.lorlano.widget.ExtendedFrameLayout
import com.prineno.R
import io.reactivex.Observable
import kotlinx.android.synthetic.main.data_collection_view.view.*
import kotlin.properties.Delegates

class DataCollectionView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : ExtendedFrameLayout(context, attrs, defStyle), CoordinatorLayout.AttachedBehavior {

  /**
   * Starts at false so a subscriber to visible() gets a value at once; onVisibleChanged pushes
   * each later visibility.
   */
  private val visibleRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

  /**
   * Watches the same set as the DataLayout, handed over in updateDatas, and is enabled only while
   * this view is visible. Errors are written as the throwable's text into errorView, and loading
   * changes recompute the refresh indicator.
   */
  private val dataWatcher = object : DataWatcher() {
    override fun onDataError(t: Throwable) {
      val errorTextView: TextView = findViewById(R.id.errorView)
      errorTextView.text = t.toString()
    }

    override fun onDataLoadingChange() {
      updateSwipeRefreshLayout()
    }
  }

  /**
   * LinkedHashSet keeps insertion order and drops duplicates, so adding the same Data twice leaves
   * one entry.
   */
  private val datas: MutableSet<Data<*>> = LinkedHashSet()

  /**
   * Starts at 0, which is never a valid Android resource id, until the emptyIconResource attribute
   * supplies one.
   */
  @get:DrawableRes
  private var emptyIconResource: Int by Delegates.observable(0) { _, oldIconResource, newIconResource ->
    if (newIconResource != oldIconResource) {
      updateEmptyView()
    }
  }

  private var emptyTitle: CharSequence? by Delegates.observable(null as CharSequence?) { _, oldText, newText ->
    if (newText != oldText) {
      updateEmptyView()
    }
  }

  var emptyDescription: CharSequence? by Delegates.observable(null as CharSequence?) { _, oldText, newText ->
    if (newText != oldText) {
      updateEmptyView()
    }
  }

  /**
   * By default the empty view's button runs the same refresh as a swipe; null makes a tap do
   * nothing, because the init block invokes it with ?.invoke.
   */
  var onEmptyButtonClickListener: (() -> Unit)? = { refresh() }

  var emptyButtonText: CharSequence? by Delegates.observable(null as CharSequence?) { _, oldText, newText ->
    if (newText != oldText) {
      updateEmptyView()
    }
  }

  var isEmptyButtonVisible: Boolean by Delegates.observable(true) { _, old, new ->
    if (new != old) {
      updateEmptyView()
    }
  }

  /** Enable support of refreshing layout using [SwipeRefreshLayout]. */
  var isRefreshEnabled: Boolean by Delegates.observable(false) { _, old, new ->
    if (new != old) {
      // Besides the gesture, this flag gates the refresh indicator and decides what canScrollUp
      // answers.
      updateSwipeRefreshLayout()
    }
  }

  /**
   * A layout manager is installed before the adapter, so the RecyclerView never holds an adapter
   * without one. A non-null PowerAdapter is wrapped with toDebugRecyclerAdapter, and null detaches
   * any adapter.
   */
  var adapter: PowerAdapter? by Delegates.observable(null as PowerAdapter?) { _, old, new ->
    if (new != old) {
      ensureLayoutManagerSet()

      val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
      val debugRecyclerAdapter: RecyclerView.Adapter<*>? = if (new != null) {
        new.toDebugRecyclerAdapter()
      } else {
        null
      }

      recyclerView.adapter = debugRecyclerAdapter
    }
  }

  var isItemAnimationEnabled: Boolean by Delegates.observable(true) { _, old, new ->
    if (new != old) {
      updateItemAnimator()
    }
  }

  /**
   * Has no field of its own; both accessors read and write the DataLayout directly.
   */
  var visibilityPolicy: DataLayout.VisibilityPolicy
    get() {
      val dataLayout: DataLayout = findViewById(R.id.dataLayout)
      return dataLayout.visibilityPolicy
    }
    set(visibilityPolicy) {
      val dataLayout: DataLayout = findViewById(R.id.dataLayout)
      dataLayout.visibilityPolicy = visibilityPolicy
    }

  /**
   * The getter installs a vertical LinearLayoutManager when none is set, so setting null and then
   * reading again yields a fresh linear one.
   */
  var layoutManager: RecyclerView.LayoutManager?
    get() {
      ensureLayoutManagerSet()
      val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
      return recyclerView.layoutManager
    }
    set(layoutManager) {
      val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
      recyclerView.layoutManager = layoutManager
    }

  val isAnimating: Boolean
    get() {
      val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
      return recyclerView.isAnimating
    }

  val contentViewGroup: ViewGroup
    get() = findViewById(R.id.recyclerView)

  /**
   * Runs once per Data held by the DataLayout whenever refresh() fires; the default calls
   * Data.refresh.
   */
  var refreshAction: (Data<*>) -> Unit = Data<*>::refresh

  var onRefreshListener: (() -> Unit)? = null

  init {
    isScrollContainer = true

    // Inflating first is required: the synthetic properties swipeRefreshLayout, recyclerView,
    // dataLayout and emptyView used below resolve only after the children exist.
    inflate(context, R.layout.data_collection_view, this)

    swipeRefreshLayout.setOnRefreshListener {
      refresh()
    }

    swipeRefreshLayout.setColorSchemeResources(R.color.data_collection_view_swipe_refresh_color)

    // Returning true here tells SwipeRefreshLayout the child can still scroll up, which stops a
    // pull from starting a refresh.
    swipeRefreshLayout.setOnChildScrollUpCallback { _, _ ->
      canScrollUp()
    }

    // Assigning the observable properties here calls their update methods only for values that
    // differ from the defaults.
    context.obtainStyledAttributes(attrs, R.styleable.DataCollectionView, defStyle, 0).run {
      emptyIconResource = getResourceId(R.styleable.DataCollectionView_emptyIconResource, emptyIconResource)
      emptyTitle = getString(R.styleable.DataCollectionView_emptyTitle)
      // Description and button text fall back to default strings when the attribute is absent,
      // while the title stays null.
      emptyDescription = getString(R.styleable.DataCollectionView_emptyDescription) ?: context.getString(R.string.data_collection_view_empty_default)
      emptyButtonText = getString(R.styleable.DataCollectionView_emptyButtonTitle) ?: context.getString(R.string.data_collection_view_empty_button_title)
      isEmptyButtonVisible = getBoolean(R.styleable.DataCollectionView_emptyButtonVisible, isEmptyButtonVisible)
      isRefreshEnabled = getBoolean(R.styleable.DataCollectionView_refreshEnabled, isRefreshEnabled)
      isItemAnimationEnabled = getBoolean(R.styleable.DataCollectionView_itemAnimationEnabled, isItemAnimationEnabled)

      isEnabled = getBoolean(R.styleable.DataCollectionView_android_enabled, true)

      dataLayout.isEnabled = isEnabled

      recyclerView.clipToPadding = getBoolean(R.styleable.DataCollectionView_android_clipToPadding, false)
      recyclerView.clipChildren = getBoolean(R.styleable.DataCollectionView_android_clipChildren, false)

      emptyView.onButtonClickListener = {
        onEmptyButtonClickListener?.invoke()
      }

      // NONE marks a side not set in XML. If only paddingTop is 8, left, right and bottom become 0
      // and paddingAll takes paddingLeft's 0. If only padding is 16, all six sides become 16.
      var paddingAll = getDimensionPixelSize(R.styleable.DataCollectionView_android_padding, 0)
      var paddingLeft = getDimensionPixelSize(R.styleable.DataCollectionView_android_paddingLeft, NONE)
      var paddingEnd = getDimensionPixelSize(R.styleable.DataCollectionView_android_paddingEnd, NONE)
      var paddingRight = getDimensionPixelSize(R.styleable.DataCollectionView_android_paddingRight, NONE)
      var paddingStart = getDimensionPixelSize(R.styleable.DataCollectionView_android_paddingStart, NONE)
      var paddingTop = getDimensionPixelSize(R.styleable.DataCollectionView_android_paddingTop, NONE)
      var paddingBottom = getDimensionPixelSize(R.styleable.DataCollectionView_android_paddingBottom, NONE)

      // The general padding only applies when no individual padding is given
      if (paddingLeft != NONE || paddingRight != NONE || paddingEnd != NONE || paddingStart != NONE || paddingTop != NONE || paddingBottom != NONE) {
        if (paddingLeft == NONE) paddingLeft = 0
        if (paddingRight == NONE) paddingRight = 0
        if (paddingTop == NONE) paddingTop = 0
        if (paddingBottom == NONE) paddingBottom = 0
        paddingAll = paddingLeft
      } else {
        paddingLeft = paddingAll
        paddingRight = paddingAll
        paddingStart = paddingAll
        paddingEnd = paddingAll
        paddingTop = paddingAll
        paddingBottom = paddingAll
      }

      // The insets go onto the RecyclerView and this view's own padding is zeroed, so content is
      // not inset twice; with clipToPadding false by default, items can scroll into the padded
      // area.
      recyclerView.setPadding(paddingAll, paddingTop, paddingRight, paddingBottom)
      setPadding(0, 0, 0, 0)

      // Start and end override left and right only when given; a side left at NONE keeps the value
      // the RecyclerView already has.
      recyclerView.setPaddingRelative(
        if (paddingStart != NONE) paddingStart else recyclerView.paddingStart,
        paddingTop,
        if (paddingEnd != NONE) paddingEnd else recyclerView.paddingEnd,
        paddingBottom
      )
      setPaddingRelative(0, 0, 0, 0)

      recycle()
    }

    // Applies every piece once, since the property callbacks above skipped any value that equalled
    // its default.
    updateDataWatchers()
    updateEmptyView()
    updateSwipeRefreshLayout()
    updateItemAnimator()
  }

  /**
   * The children's states are stored inside this view's Bundle rather than in the shared
   * container, so two instances whose children share ids do not overwrite each other.
   */
  override fun onSaveInstanceState(): Bundle {
    val state = Bundle()

    state.putParcelable("superState", super.onSaveInstanceState())

    val childStates = SparseArray<Parcelable>()
    for (i in 0 until childCount) {
      getChildAt(i).saveHierarchyState(childStates)
    }
    state.putSparseParcelableArray("childStates", childStates)

    return state
  }

  /**
   * Freezes only this view; the children are already covered by onSaveInstanceState.
   */
  override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
    dispatchFreezeSelfOnly(container)
  }

  override fun onRestoreInstanceState(state: Parcelable) {
    // Expects the Bundle built by onSaveInstanceState; any other Parcelable throws
    // ClassCastException.
    state as Bundle

    super.onRestoreInstanceState(state.getParcelable("superState"))

    val childStates = state.getSparseParcelableArray<Parcelable>("childStates")
    for (i in 0 until childCount) {
      getChildAt(i).restoreHierarchyState(childStates)
    }
  }

  override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
    dispatchThawSelfOnly(container)
  }

  /**
   * Makes a parent CoordinatorLayout lay this view out below an AppBarLayout and scroll with it.
   */
  override fun getBehavior(): CoordinatorLayout.Behavior<*> {
    return AppBarLayout.ScrollingViewBehavior()
  }

  /**
   * With refresh disabled, true blocks the pull. A hidden or childless RecyclerView returns false,
   * so a pull still works over the empty or error state. Otherwise, direction -1 asks whether the
   * list can still scroll toward its top.
   */
  private fun canScrollUp(): Boolean {
    if (!isRefreshEnabled) {
      return true
    }

    if (recyclerView.visibility != VISIBLE) {
      return false
    }

    if (recyclerView.childCount <= 0) {
      return false
    }

    return recyclerView.canScrollVertically(-1)
  }

  /**
   * Keeps the watcher and the relay in step with each visibility change.
   */
  override fun onVisibleChanged() {
    super.onVisibleChanged()
    updateDataWatchers()
    visibleRelay.accept(isVisible)
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    dataLayout.isEnabled = enabled
  }

  /**
   * A null argument clears every Data instead of setting one.
   */
  fun setData(data: Data<*>?) {
    val datas = if (data != null) {
      arrayOf(data)
    } else {
      emptyArray<Data<*>>()
    }
    setDatas(*datas)
  }

  fun setDatas(vararg datas: Data<*>) {
    setDatas(datas.asList())
  }

  /**
   * Replaces the whole set, keeping the iterable's order and collapsing duplicates.
   */
  fun setDatas(datas: Iterable<Data<*>>) {
    this.datas.run {
      clear()
      addAll(datas)
    }
    updateDatas()
    updateSwipeRefreshLayout()
  }

  /**
   * Re-pushes the set even when the data is already present.
   */
  fun addData(data: Data<*>) {
    datas.add(data)
    updateDatas()
    updateSwipeRefreshLayout()
  }

  fun removeData(data: Data<*>) {
    datas.remove(data)
    updateDatas()
    updateSwipeRefreshLayout()
  }

  fun addItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
    recyclerView.addItemDecoration(itemDecoration)
  }

  fun removeItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
    recyclerView.removeItemDecoration(itemDecoration)
  }

  /**
   * Forces a full rebind; does nothing while no adapter is set.
   */
  fun invalidateViews() {
    recyclerView.adapter?.notifyDataSetChanged()
  }

  fun scrollToPosition(position: Int) {
    recyclerView.scrollToPosition(position)
  }

  fun smoothScrollToPosition(position: Int) {
    recyclerView.smoothScrollToPosition(position)
  }

  fun smoothScrollBy(dx: Int, dy: Int) {
    recyclerView.smoothScrollBy(dx, dy)
  }

  fun addOnScrollListener(listener: RecyclerView.OnScrollListener) {
    recyclerView.addOnScrollListener(listener)
  }

  fun removeOnScrollListener(listener: RecyclerView.OnScrollListener) {
    recyclerView.removeOnScrollListener(listener)
  }

  fun scrollEvents(): Observable<RecyclerViewScrollEvent> {
    return RxRecyclerView.scrollEvents(recyclerView)
  }

  fun visible(): Observable<Boolean> {
    return visibleRelay
  }

  /**
   * Iterates the DataLayout's own datas, then notifies the listener once after all refresh
   * actions.
   */
  private fun refresh() {
    dataLayout.datas.forEach { data ->
      refreshAction(data)
    }
    onRefreshListener?.invoke()
  }

  /**
   * Example: refresh enabled and loading, with one Data empty, hides the indicator. With no datas
   * at all, all() is true, so loading alone shows it.
   */
  internal fun updateSwipeRefreshLayout() {
    swipeRefreshLayout.isEnabled = isRefreshEnabled

    // refresh indicator shows if:
    //   refresh is enabled
    //   & data is loading
    //   & no data reports itself as empty
    swipeRefreshLayout.isRefreshing = isRefreshEnabled && dataLayout.isLoading && datas.all { !it.isEmpty }
  }

  /**
   * Keeps the layout and the watcher on the same set.
   */
  private fun updateDatas() {
    dataLayout.setDatas(datas)

    dataWatcher.setDatas(datas)
  }

  private fun updateDataWatchers() {
    dataWatcher.isEnabled = isVisible
  }

  internal fun updateItemAnimator() {
    // Each enable creates a fresh DefaultItemAnimator; null turns item animations off.
    recyclerView.itemAnimator = if (isItemAnimationEnabled) DefaultItemAnimator() else null
  }

  internal fun updateEmptyView() {
    emptyView.iconResource = emptyIconResource
    emptyView.title = emptyTitle
    emptyView.description = emptyDescription
    emptyView.buttonText = emptyButtonText
    emptyView.isButtonVisible = isEmptyButtonVisible
  }

  internal fun ensureLayoutManagerSet() {
    if (recyclerView.layoutManager == null) {
      // Vertical and not reversed.
      recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }
  }

  companion object {
    /**
     * Sentinel default for the padding attributes that marks a side not set in XML.
     */
    private const val NONE = -1
  }
}
