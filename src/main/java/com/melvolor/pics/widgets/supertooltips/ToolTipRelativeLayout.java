/*
 * Hosts at most one tooltip as a child of this RelativeLayout. showToolTipForView first removes
 * any current tooltip, builds a frame with the tooltip's colour and content view, and adds it
 * hidden. Once the frame has been laid out, it is placed just below the anchor, its right edge
 * aligned with the anchor's and clamped inside this layout. mToolTipView is the only shared state:
 * show sets it and removeToolTip clears it.
 */
package com.melvolor.pics.widgets.supertooltips;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.prineno.widget.supertooltips.ToolTip;

import lombok.NonNull;

/**
 * The older version's tooltip host: a RelativeLayout that shows one {@link ToolTip} at a time just
 * below an anchor view, its end edge lined up with the anchor's and kept inside this layout.
 */
public class ToolTipRelativeLayout extends RelativeLayout {

    /**
     * The tooltip frame now attached, or null when none is shown.
     */
    @Nullable
    private FrameLayout mToolTipView;

    public ToolTipRelativeLayout(final Context context) {
        super(context);
    }

    public ToolTipRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolTipRelativeLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void showToolTipForView(@NonNull final ToolTip toolTip, @NonNull final View anchor) {
        // Clears any tooltip already shown, which also detaches its content view so it can be
        // added again here.
        removeToolTip();
        final FrameLayout toolTipView = new FrameLayout(getContext());
        toolTipView.setBackgroundColor(toolTip.getColor());
        if (toolTip.getContentView() != null) {
            toolTipView.addView(toolTip.getContentView());
        }
        // Taps on the tooltip stay with it instead of reaching the views below.
        toolTipView.setClickable(true);
        // Kept hidden until the posted block positions it, so it never flashes at its default
        // top-left spot.
        toolTipView.setVisibility(INVISIBLE);
        mToolTipView = toolTipView;
        addView(toolTipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Posted so it runs after the frame has been laid out and its width and height are known.
        toolTipView.post(() -> {
            final int[] anchorLocation = new int[2];
            final int[] selfLocation = new int[2];
            anchor.getLocationInWindow(anchorLocation);
            getLocationInWindow(selfLocation);
            // Subtracting the two window positions gives the anchor's right edge in this layout's
            // own coordinates.
            final int anchorRight = anchorLocation[0] - selfLocation[0] + anchor.getWidth();
            final int maxX = Math.max(0, getWidth() - toolTipView.getWidth());
            // Aligns right edges, then clamps to [0, maxX]. For example, a layout width of 400, a
            // tooltip width of 150 and an anchor right of 100 give max(0, -50) = 0, so the tooltip
            // starts at the left edge instead of off-screen.
            toolTipView.setX(Math.min(Math.max(0, anchorRight - toolTipView.getWidth()), maxX));
            // The tooltip's top sits on the anchor's bottom edge.
            toolTipView.setY(anchorLocation[1] - selfLocation[1] + anchor.getHeight());
            toolTipView.setVisibility(VISIBLE);
            if (toolTip.getAnimationType() == ToolTip.AnimationType.FROM_TOP) {
                // setY stored the position as a translation, so restingY is the final spot. The
                // tooltip starts one height higher and transparent, then slides down and fades in.
                final float restingY = toolTipView.getTranslationY();
                toolTipView.setTranslationY(restingY - toolTipView.getHeight());
                toolTipView.setAlpha(0f);
                toolTipView.animate().translationY(restingY).alpha(1f).start();
            }
        });
    }

    public void removeToolTip() {
        if (mToolTipView != null) {
            // Detaching the content first matters because a view can have only one parent;
            // otherwise the same content view could not go into a new frame later.
            mToolTipView.removeAllViews();
            removeView(mToolTipView);
            mToolTipView = null;
        }
    }
}
