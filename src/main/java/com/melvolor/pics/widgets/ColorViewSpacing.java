package com.melvolor.pics.widgets;

import android.graphics.Rect;
import android.support.annotation.Px;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the swatches of the horizontal colour wheel evenly: half the spacing on each side of every
 * {@link ColorView}, so neighbours are a full spacing apart.
 */
public final class ColorViewSpacing extends RecyclerView.ItemDecoration {

    @Px
    private final int mSpacing;

    public ColorViewSpacing(@Px final int spacing) {
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent,
                               final RecyclerView.State state) {
        outRect.left = mSpacing / 2;
        outRect.right = mSpacing - mSpacing / 2;
    }
}
