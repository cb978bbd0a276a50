package com.melvolor.pics.widgets;

import android.graphics.Rect;
import android.support.annotation.Px;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a gap of the given width between the items of a horizontal list (none before the first).
 */
public final class HorizontalSpaceDecoration extends RecyclerView.ItemDecoration {

    @Px
    private final int mSpacing;

    public HorizontalSpaceDecoration(@Px final int spacing) {
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent,
                               final RecyclerView.State state) {
        outRect.left = parent.getChildAdapterPosition(view) > 0 ? mSpacing : 0;
    }
}
