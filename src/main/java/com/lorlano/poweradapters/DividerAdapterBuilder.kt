/*
 * Wraps a PowerAdapter so divider views appear before, between and after its items. The builder
 * holds optional divider factories and an empty policy. build() puts each present factory in a
 * one-view ViewAdapter and hands them to DividerAdapter. DividerAdapter maps each combined
 * position to the wrapped adapter or a divider, and reports any item change as a full change.
 */
package com.lorlano.poweradapters

import android.view.View
import androidx.annotation.LayoutRes

/** Puts divider views before the first item (leading), between items (inner) and after the last one (trailing). */
class DividerAdapterBuilder {

    enum class EmptyPolicy {
        /** An empty adapter shows no dividers. */
        DEFAULT,
        /** An empty adapter still shows its leading and trailing dividers. */
        SHOW_LEADING_AND_TRAILING
    }

    private var emptyPolicy = EmptyPolicy.DEFAULT
    private var leadingView: ViewFactory? = null
    private var trailingView: ViewFactory? = null
    private var innerView: ViewFactory? = DEFAULT_DIVIDER

    fun emptyPolicy(emptyPolicy: EmptyPolicy) = apply { this.emptyPolicy = emptyPolicy }
    fun leadingView(view: ViewFactory) = apply { leadingView = view }
    fun trailingView(view: ViewFactory) = apply { trailingView = view }
    fun innerView(view: ViewFactory) = apply { innerView = view }
    fun leadingResource(@LayoutRes layout: Int) = leadingView(viewFactory(layout) {})
    fun trailingResource(@LayoutRes layout: Int) = trailingView(viewFactory(layout) {})
    fun innerResource(@LayoutRes layout: Int) = innerView(viewFactory(layout) {})

    fun build(adapter: PowerAdapter): PowerAdapter = DividerAdapter(
        adapter, emptyPolicy,
        leadingView?.let { ViewAdapter(listOf(it)) },
        innerView?.let { ViewAdapter(listOf(it)) },
        trailingView?.let { ViewAdapter(listOf(it)) }
    )

    private companion object {
        /** The theme's list divider. */
        val DEFAULT_DIVIDER = ViewFactory { parent ->
            View(parent.context).apply {
                val attributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
                background = attributes.getDrawable(0)
                attributes.recycle()
                // Keeps the view at least 1 pixel tall even when the theme gives no drawable or
                // one with no positive intrinsic height.
                minimumHeight = background?.intrinsicHeight?.coerceAtLeast(1) ?: 1
            }
        }
    }
}

private class DividerAdapter(
    private val adapter: PowerAdapter,
    private val emptyPolicy: DividerAdapterBuilder.EmptyPolicy,
    private val leading: PowerAdapter?,
    private val inner: PowerAdapter?,
    private val trailing: PowerAdapter?
) : CompositeAdapter() {
    // Dividers move with every change of the items, so any change is passed on whole.
    private val observer = object : DataObserver {
        override fun onChanged() = notifyDataSetChanged()
    }

    private val showsEnds get() = adapter.itemCount > 0 || emptyPolicy == DividerAdapterBuilder.EmptyPolicy.SHOW_LEADING_AND_TRAILING
    private val step get() = if (inner != null) 2 else 1
    /**
     * Items and inner dividers alternate, item first. For example, 3 items with inner set give
     * step 2 and a span of 3*2-1 = 5; without inner the span is 3; 0 items with inner set give -1,
     * clamped to 0.
     */
    private val itemSpan get() = (adapter.itemCount * step - (step - 1)).coerceAtLeast(0)

    override val itemCount: Int
        get() = itemSpan + if (showsEnds) (if (leading != null) 1 else 0) + (if (trailing != null) 1 else 0) else 0

    override fun locate(position: Int): Pair<PowerAdapter, Int> {
        var local = position
        if (showsEnds && leading != null) {
            if (local == 0) return leading to 0
            local--
        }
        // Even offsets are items at offset/step, and odd ones are inner dividers, which occur only
        // when step is 2 and inner is set. With step 2, offset 4 is item 2 and offset 3 is a
        // divider.
        if (local in 0 until itemSpan) return if (local % step == 0) adapter to local / step else inner!! to 0
        local -= itemSpan
        if (showsEnds && trailing != null && local == 0) return trailing to 0
        throw IndexOutOfBoundsException("Position $position, item count $itemCount")
    }

    /**
     * The wrapped adapter is observed only while this adapter itself has observers.
     */
    override fun onFirstObserverRegistered() = adapter.registerDataObserver(observer)
    override fun onLastObserverUnregistered() = adapter.unregisterDataObserver(observer)
}
