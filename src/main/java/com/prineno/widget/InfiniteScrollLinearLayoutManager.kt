/*
 * Lays items out horizontally, optionally reversed, and replaces smooth scrolling with a custom
 * scroller. Each smoothScrollToPosition call builds a one-off scroller whose direction comes from
 * this layout manager. Its speed is scaled by screen density and it moves with a linear
 * interpolator. When the target view is found, it aligns that view to the start edge, or to the
 * end edge when reverse is set.
 */
package com.prineno.widget

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.sqrt

/**
 * Infinite scrolling horizontal layout manager with custom smooth scrolling speed.
 *
 * @param context the context.
 */
class InfiniteScrollLinearLayoutManager(private val context: Context, private val reverse: Boolean = false) :
    LinearLayoutManager(context, HORIZONTAL, reverse) {
    /**
     * Smooth scrolls to the specified adapter position.
     *
     * @param recyclerView the recycler view.
     * @param state the state
     * @param position the position to scroll to.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // A fresh scroller is created for each request, and startSmoothScroll replaces any scroll
        // already in progress.
        object : InfiniteLinearSmoothScroller(context, reverse) {

            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                // This reuses the layout manager's own direction logic, so reverse layout is taken
                // into account.
                return this@InfiniteScrollLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // The result is milliseconds per pixel. For example, at 460 dpi this gives 9200 /
                // 460 = 20 ms per pixel.
                return 9200f / displayMetrics.densityDpi

            }
        }.apply {
            targetPosition = position
            startSmoothScroll(this)
        }
    }

    private open class InfiniteLinearSmoothScroller(context: Context, private val reverse: Boolean = false) :
        LinearSmoothScroller(context) {
        /**
         * Like the default [onTargetFound], but scrolls with a linear interpolator.
         */
        override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
            val dx = calculateDxToMakeVisible(targetView, horizontalSnapPreference)
            val dy = calculateDyToMakeVisible(targetView, verticalSnapPreference)
            // The straight-line distance sets the duration. For example, dx 300 and dy 400 give a
            // distance of 500.
            val distance = sqrt((dx * dx + dy * dy).toDouble()).toInt()
            val time = calculateTimeForScrolling(distance)
            // A duration of 0 means no update is made, so the action is left as it is.
            if (time > 0) {
                // The offsets are negated because dx and dy are the distances the view must move,
                // which is the opposite of the scroll direction.
                action.update(-dx, -dy, time, mLinearInterpolator)
            }
        }

        override fun getHorizontalSnapPreference(): Int {
            // A reversed layout lines the target up with the end edge rather than the start edge.
            return if (reverse) {
                SNAP_TO_END
            } else {
                SNAP_TO_START
            }
        }

        override fun getVerticalSnapPreference(): Int {
            return if (reverse) {
                SNAP_TO_END
            } else {
                SNAP_TO_START
            }
        }
    }
}
