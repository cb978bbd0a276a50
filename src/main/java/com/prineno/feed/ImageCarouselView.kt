/*
 * A RecyclerView that jumps to its first item and smoothly scrolls to its last when a non-null
 * adapter is set and whenever scrolling goes idle. Because the smooth scroll itself ends in idle,
 * this repeats for as long as the view is attached. The scroll-state subscription is disposed
 * through the view's AutoDispose scope.
 */
package com.prineno.feed

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider

class ImageCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        RxRecyclerView.scrollStateChanges(this)
            .`as`(AutoDispose.autoDisposable<Int>(ViewScopeProvider.from(this)))
            .subscribe { if (it == SCROLL_STATE_IDLE) updateScrolling() }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        if (adapter != null) updateScrolling()
    }

    // Jumps back to the start and smoothly scrolls to the last item
    private fun updateScrolling() {
        val count = adapter?.itemCount ?: 0
        // With no items, nothing scrolls.
        if (count > 0) {
            // Jumping first means every smooth scroll travels the full length.
            scrollToPosition(0)
            smoothScrollToPosition(count - 1)
        }
    }
}
