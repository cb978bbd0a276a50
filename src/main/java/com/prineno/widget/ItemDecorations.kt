package com.prineno.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/** Puts the given space between consecutive items of a vertical list, none after the last. */
class VerticalSpaceItemDecoration(context: Context, @DimenRes spacing: Int) : RecyclerView.ItemDecoration() {
    private val spacingPx = context.resources.getDimensionPixelSize(spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) outRect.bottom = spacingPx
    }
}

/** Offsets every item by the given space on all four sides. */
class ItemOffsetDecoration(context: Context, @DimenRes offset: Int) : RecyclerView.ItemDecoration() {
    private val offsetPx = context.resources.getDimensionPixelSize(offset)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(offsetPx, offsetPx, offsetPx, offsetPx)
    }
}
