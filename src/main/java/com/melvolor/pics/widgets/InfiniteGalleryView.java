package com.melvolor.pics.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Custom {@link RecyclerView} for the infinite random gallery screen that animates scrolling to a
 * target position
 */
public class InfiniteGalleryView extends RecyclerView {

    /**
     * Amount of time to delay the scroll animation by
     */
    private static final int ANIM_TOGGLE_DELAY_MILLIS = 250;
    private static final Logger log = LoggerFactory.getLogger(InfiniteGalleryView.class);

    /**
     * Position the gallery keeps scrolling to. A value of 0 or less turns the restart loop off.
     */
    private int mScrollTargetPosition;

    /**
     * Constructor inflating {@link InfiniteGalleryView} instances from code
     *
     * @param context The {@link Context}
     */
    public InfiniteGalleryView(@NonNull final Context context) {
        super(context);
        if (context == null) {
            throw new NullPointerException("context");
        }
    }

    /**
     * Constructor inflating {@link InfiniteGalleryView} instances from XML {@link LayoutInflater}s
     *
     * @param context The {@link Context}
     * @param attrs   The {@link AttributeSet} containing the parameters of the XML frame
     */
    public InfiniteGalleryView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            throw new NullPointerException("context");
        }

    }

    /**
     * Constructor inflating {@link InfiniteGalleryView} instances from XML with a custom style
     *
     * @param context The {@link Context}
     * @param attrs   The {@link AttributeSet} containing the parameters of the XML frame
     * @param defStyle The custom style to apply to the XML frame
     */
    public InfiniteGalleryView(@NonNull final Context context, @Nullable final AttributeSet attrs,
                               final int defStyle) {
        super(context, attrs, defStyle);
        if (context == null) {
            throw new NullPointerException("context");
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        // Once the scroll stops, jump back to the start and scroll to the target again
        if (state == SCROLL_STATE_IDLE && mScrollTargetPosition > 0) {
            // Each time a scroll comes to rest, the list jumps back to 0 and scrolls again. The
            // animation repeats for as long as the target is above 0.
            scrollToPosition(0);
            // Posted so the smooth scroll starts after the jump to 0 has been handled.
            post(() -> smoothScrollToPosition(mScrollTargetPosition));
        }
    }

    /**
     * Smoothly scrolls to the given position after a short delay
     *
     * @param targetPosition The adapter position to scroll to
     */
    public void startAnimation(final int targetPosition) {

        // Hold the target position so that the animation can be restarted
        mScrollTargetPosition = targetPosition;

        // Delay the scroll before animating it
        postDelayed(() -> smoothScrollToPosition(targetPosition), ANIM_TOGGLE_DELAY_MILLIS);
    }

    /**
     * Restarts the loop only when the list is idle and a target above 0 is stored. The 250 ms
     * delay of startAnimation applies again.
     */
    public void onResume() {
        if (getScrollState() == SCROLL_STATE_IDLE
                && mScrollTargetPosition > 0) {
            startAnimation(mScrollTargetPosition);
        }
    }
}
