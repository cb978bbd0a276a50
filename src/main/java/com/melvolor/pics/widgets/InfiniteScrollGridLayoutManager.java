package com.melvolor.pics.widgets;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import lombok.NonNull;

/**
 * Extension of the {@link GridLayoutManager} that smoothly scrolls to a target position at a
 * custom speed based on the screen density. This can be applied to any
 * {@link RecyclerView} by passing an instance of this to {@link RecyclerView#setLayoutManager};
 */
public class InfiniteScrollGridLayoutManager extends GridLayoutManager {

    /**
     * The base value used for calculating the scroll speed
     */
    private static final float SPEED_FACTOR = 9200f;

    /**
     * Kept because each smooth scroll builds a new scroller, which needs a Context.
     */
    @NonNull
    private final Context mContext;

    public InfiniteScrollGridLayoutManager(@NonNull final Context context, final int spanCount) {
        super(context, spanCount);
        if (context == null) {
            throw new NullPointerException("context");
        }

        mContext = context;
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerView.State state,
                                       final int position) {
        final InfiniteLinearSmoothScroller linearSmoothScroller =
                new InfiniteLinearSmoothScroller(mContext) {

                    @Override
                    public PointF computeScrollVectorForPosition(final int targetPosition) {
                        // The scroller asks for the direction to the target before the target's
                        // view is laid out, and the grid supplies it.
                        return InfiniteScrollGridLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel, which is a fixed 9200 ms per inch on any screen.
                        // For example, 9200 / 460 dpi = 20 ms per pixel and 9200 / 160 dpi = 57.5
                        // ms.
                        return SPEED_FACTOR / (displayMetrics.densityDpi);
                    }
                };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    /**
     * Extension to the {@link LinearSmoothScroller} that scrolls at a linear rate and snaps the
     * target to the start
     */
    private static class InfiniteLinearSmoothScroller extends LinearSmoothScroller {

        InfiniteLinearSmoothScroller(@NonNull final Context context) {
            super(context);
            if (context == null) {
                throw new NullPointerException("context");
            }
        }

        @Override
        protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
            // Snapping to start on both axes aligns the target's leading edges with the start of
            // the list.
            int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
            int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
            // Straight-line distance: dx 30 and dy 40 give 50 pixels. The int cast truncates.
            int distance = (int) Math.sqrt(dx * dx + dy * dy);
            int time = calculateTimeForScrolling(distance);
            // A time of 0 means the target is already in place, and the action is left as it is.
            if (time > 0) {
                // mLinearInterpolator keeps the speed constant to the end instead of slowing near
                // the target.
                action.update(-dx, -dy, time, mLinearInterpolator);
            }
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }

}
