/*
 * A FrameLayout that switches marked children between VISIBLE and GONE from the combined state of
 * its datas. The DataWatcher observes the datas only between attach and detach, calling
 * updateVisibility on each change, loading change or error. error is kept here until a data starts
 * loading or setDatas runs. Children get their markers from layout attributes through the custom
 * LayoutParams, which the generate and check overrides force on every child.
 */
package com.lorlano.poweradapters.data.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.R
import com.lorlano.poweradapters.data.internal.DataWatcher

/**
 * Shows the children marked `app:layout_component="content|empty|error|loading"` by the state of its datas (observed
 * while attached) and its [visibilityPolicy]; unmarked children always show.
 */
class DataLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    enum class Component { CONTENT, EMPTY, ERROR, LOADING }

    interface VisibilityPolicy {
        /**
         * Content shows whenever any data has items, even while loading or after an error. The
         * other three cover an all-empty state, with loading first, then error, then empty. With
         * no datas, isEmpty is true and isLoading false, so EMPTY or ERROR shows.
         */
        fun isVisible(component: Component, layout: DataLayout): Boolean = with(layout) {
            when (component) {
                Component.CONTENT -> !isEmpty
                Component.LOADING -> isEmpty && isLoading
                Component.ERROR -> isEmpty && !isLoading && error != null
                Component.EMPTY -> isEmpty && !isLoading && error == null
            }
        }

        companion object {
            @JvmField val DEFAULT = object : VisibilityPolicy {}
        }
    }

    var datas: List<Data<*>> = emptyList()
        private set

    /** The last load error, until a data loads again. */
    var error: Throwable? = null
        private set

    val isLoading get() = datas.any { it.isLoading }
    val isEmpty get() = datas.all { it.isEmpty }

    var visibilityPolicy: VisibilityPolicy = VisibilityPolicy.DEFAULT
        set(value) {
            field = value
            updateVisibility()
        }

    private val watcher = object : DataWatcher() {
        override fun onDataChange() = updateVisibility()

        override fun onDataLoadingChange() {
            // isLoading here is the layout's, true if any data is loading, so the error clears as
            // soon as any data starts loading.
            if (isLoading) error = null
            updateVisibility()
        }

        override fun onDataError(t: Throwable) {
            error = t
            updateVisibility()
        }
    }

    fun setData(data: Data<*>?) = setDatas(listOfNotNull(data))

    fun setDatas(datas: Iterable<Data<*>>) {
        this.datas = datas.toList()
        error = null
        watcher.setDatas(this.datas)
        updateVisibility()
    }

    private fun updateVisibility() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Children without a DataLayout.LayoutParams component are skipped and keep whatever
            // visibility they have.
            val component = (child.layoutParams as? LayoutParams)?.component ?: continue
            child.visibility = if (visibilityPolicy.isVisible(component, this)) View.VISIBLE else View.GONE
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        updateVisibility()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Enabling registers on the datas, which makes sources that load on observation start
        // loading.
        watcher.isEnabled = true
        updateVisibility()
    }

    override fun onDetachedFromWindow() {
        watcher.isEnabled = false
        super.onDetachedFromWindow()
    }

    class LayoutParams : FrameLayout.LayoutParams {
        var component: Component? = null

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.DataLayout_Layout)
            // The attribute value is used as an index into Component's declaration order; -1 when
            // absent, or any out-of-range value, leaves the child unmarked.
            val value = a.getInt(R.styleable.DataLayout_Layout_layout_component, -1)
            component = Component.values().getOrNull(value)
            a.recycle()
        }

        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.LayoutParams) : super(source) {
            component = (source as? LayoutParams)?.component
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?) = LayoutParams(context, attrs)
    override fun generateDefaultLayoutParams() = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams) = LayoutParams(lp)
    /**
     * Returning false for other params makes addView convert them through
     * generateLayoutParams(lp), which keeps a component only from DataLayout params.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?) = p is LayoutParams
}
