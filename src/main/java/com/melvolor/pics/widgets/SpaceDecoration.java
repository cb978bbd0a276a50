package com.melvolor.pics.widgets;

import android.graphics.Rect;
import android.support.annotation.Px;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * {@link android.support.v7.widget.RecyclerView.ItemDecoration} for applying decoration items to
 * {@link RecyclerView} elements. This works by finding whether an item is the first or last, and
 * if so apply appropriate padding to it.
 */
public final class SpaceDecoration extends RecyclerView.ItemDecoration {

    @Px
    private final int mItemSpacing;
    private final int mFirstItemPosition;

    /**
     * Constructor for applying padding decorations to a {@link RecyclerView#LayoutManager}
     *
     * @param itemSpacing The amount of spacing in between items
     */
    public SpaceDecoration(@Px final int itemSpacing) {
        this(itemSpacing, 0);
    }

    /**
     * Constructor for applying padding decorations to a {@link RecyclerView#LayoutManager}
     *
     * @param itemSpacing The amount of spacing in between items
     * @param firstItemPosition The position of the first item in a layout (generally zero)
     */
    public SpaceDecoration(@Px final int itemSpacing, final int firstItemPosition) {
        // Spacing is in pixels and is applied as the item view's own padding on all four sides.
        mItemSpacing = itemSpacing;
        mFirstItemPosition = firstItemPosition;
    }

    @Override
    public void getItemOffsets(final Rect outRect,
                               final View view,
                               final RecyclerView parent,
                               final RecyclerView.State state) {
        final int itemCount = state.getItemCount();
        final int itemPosition = parent.getChildAdapterPosition(view);

        // Apply different layout padding depending on the position of the item in relation
        // to the view as a whole
        if (itemPosition == itemCount - 1) {
            // Checked first, so a lone item at the first position gets last-item spacing: a full
            // gap below and half a gap above.
            view.setPadding(mItemSpacing, mItemSpacing / 2, mItemSpacing, mItemSpacing);
        } else if (itemPosition == mFirstItemPosition) {
            view.setPadding(mItemSpacing, mItemSpacing, mItemSpacing, mItemSpacing / 2);
        } else if (itemPosition > mFirstItemPosition) {
            // Interior items get half a gap above and below, so neighbours add up to one full gap.
            // With 16 px spacing that is 8 + 8 between items and 16 at the ends. Positions before
            // mFirstItemPosition keep their padding unchanged.
            view.setPadding(mItemSpacing, mItemSpacing / 2, mItemSpacing, mItemSpacing / 2);
        }
    }
}
