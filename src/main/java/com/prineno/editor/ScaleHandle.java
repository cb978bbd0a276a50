package com.prineno.editor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.prineno.R;
import com.prineno.kotlin.MathsKt;

/**
 * Frame holding a handle image used to scale and rotate around a centre point. It fades out when
 * idle and stays visible while a centre is set.
 */
public final class ScaleHandle extends FrameLayout {

    private static final String TAG = "ScaleHandle";

    /**
     * Milliseconds before mFadeOut runs after hideDelayed().
     */
    private static final long FADE_OUT_DELAY = 3000;
    /**
     * The duration of the show/hide fade animation.
     */
    private static final long ANIMATION_DURATION = 300;

    /**
     * A single Runnable instance, so removeCallbacks can cancel a fade posted earlier.
     */
    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * The image displayed to the user.
     */
    @NonNull private AppCompatImageView mHandleImage;
    /**
     * The scaling handle rotation angle before scaling or rotation has been applied.
     */
    private double mBaseAngle;
    /**
     * The current scaling and rotation centre, or null if not selected.
     */
    @Nullable private PointF mScalingCentre;
    /**
     * The distance from the centre on the previous - used for calculating step scale factors.
     */
    private double mPreviousLength;
    /**
     * The size of the icon in pixels, including its padding.
     */
    private int mIconSize;
    private int mIconPadding;


    public ScaleHandle(Context context) {
        this(context, null);
    }

    public ScaleHandle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleHandle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ScaleHandle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


// Constructor
///////////////////////////////////////////////////////////////////////////////////////////////////
// Initialisation


    private void init(@NonNull final Context context) {
        inflate(context, R.layout.scale_handle, this);
        // Obtain the handle image view.
        mHandleImage = findViewById(R.id.scale_handle_image);
        // Store the icon padding.
        final Resources res = context.getResources();
        mIconPadding = res.getDimensionPixelSize(R.dimen.scale_handle_icon_padding);
        // Update the handle padding.
        mHandleImage.setPadding(mIconPadding, mIconPadding, mIconPadding, mIconPadding);
        // Store and set the size of this view based on the measured icon size.
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                mHandleImage.getLayoutParams();
        // The view is the icon plus padding on both sides. For example, a 24 px icon with 8 px
        // padding gives 40 px.
        mIconSize = res.getDimensionPixelSize(R.dimen.scale_handle_icon_size) + (mIconPadding * 2);
        params.width = mIconSize;
        params.height = mIconSize;
        mHandleImage.setLayoutParams(params);
        // Initialise the view.
        updateView();
    }


// Initialisation
///////////////////////////////////////////////////////////////////////////////////////////////////
// Scale handle


    /**
     * Displays the handle from transparent to opaque using a fade animation.
     */
    public void show() {
        removeCallbacks(mFadeOut);
        // Cancelling the pending fade first stops a delayed hide from undoing this show. No
        // animation runs while scaling or when already fully opaque.
        if (!isScaling() && mHandleImage.getAlpha() < 1f) {
            // Currently hidden.
            mHandleImage.clearAnimation();
            mHandleImage.animate()
                    .alpha(1f)
                    .setDuration(ANIMATION_DURATION)
                    .start();
        }
    }

    /**
     * Hides the handle from opaque to transparent using a fade animation.
     */
    public void hide() {
        removeCallbacks(mFadeOut);
        // Hiding is ignored while a scaling centre is set, so the handle stays visible during a
        // drag.
        if (!isScaling() && mHandleImage.getAlpha() > 0f) {
            mHandleImage.clearAnimation();
            mHandleImage.animate()
                    .alpha(0f)
                    .setDuration(ANIMATION_DURATION)
                    .start();
        }
    }

    /**
     * Hides the handle following a short delay.
     */
    public void hideDelayed() {
        // Replaces any earlier pending fade, so repeated calls restart the 3 second timer instead
        // of stacking.
        removeCallbacks(mFadeOut);
        postDelayed(mFadeOut, FADE_OUT_DELAY);
    }

    /**
     * @return Whether the scale handle is currently selected by the user, therefore allowing
     *         scaling to take place.
     */
    public boolean isScaling() {
        return mScalingCentre != null;
    }

    /**
     * @return The handle angle after applying scaling and/or rotation.
     */
    public float getAngle(@NonNull final PointF root) {
        // With no centre there is no rotation, so 0 is returned.
        if (mScalingCentre == null) {
            return 0f;
        }
        // The angle is measured against mBaseAngle, which already includes the rotation given when
        // the centre was set.
        return (float) (mBaseAngle - MathsKt.angleTo(root, mScalingCentre));
    }

    /**
     * @return The padding around the icon in pixels.
     */
    public int getIconPadding() {
        return mIconPadding;
    }

    /**
     * @return The size of the icon in pixels.
     */
    public int getIconSize() {
        return mIconSize;
    }

    /**
     * @param pointer The new pointer position with the origin as the display centre.
     * @return The scaling factor from the previous root to the provided pointer.
     */
    public float getScaleFactor(@NonNull final PointF pointer) {
        // 1 means no change in scale while not scaling.
        if (mScalingCentre == null) {
            return 1f;
        }
        final double dist = MathsKt.distanceFrom(pointer, mScalingCentre);
        // The factor is per step. Moving from 100 px to 120 px from the centre gives 1.2, and the
        // next call measures from 120.
        final float scale = (float) (dist / mPreviousLength);
        mPreviousLength = dist;
        return scale;
    }

    /**
     * Clears the current scaling centre - used to reset the handle when not being used.
     */
    public void clearScalingCenter() {
        setScalingCentre(null, null, 0f);
    }

    /**
     * Sets the current scaling centre and notable distance from this point - the scaling and
     * rotation centre that this handle applies to.
     */
    public void setScalingCentre(@Nullable final PointF root,
                                 @Nullable final PointF handle,
                                 final float rotation) {
        // The comparison is by reference. Passing the same PointF object again keeps the stored
        // angle and length, while an equal but distinct object resets them.
        if (mScalingCentre != root) {
            mScalingCentre = root;
            if (root != null && handle != null) {
                // PointF are mutable - copy the handle position.
                final PointF r = new PointF(handle.x, handle.y);
                // Store the current angle.
                mBaseAngle = rotation + MathsKt.angleTo(r, mScalingCentre);
                mPreviousLength = MathsKt.distanceFrom(mScalingCentre, r);
            }
            updateView();
        }
    }


// Scale handle
///////////////////////////////////////////////////////////////////////////////////////////////////
// Functionality


    /**
     * Updates the view based on whether the handle is visible and active.
     */
    private void updateView() {
        // Cancels a pending fade once scaling starts. Nothing is scheduled here when scaling ends.
        if (isScaling()) {
            removeCallbacks(mFadeOut);
        }
    }
}
