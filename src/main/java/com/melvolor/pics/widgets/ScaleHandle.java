package com.melvolor.pics.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.melvolor.pics.R;
import com.melvolor.pics.util.MathUtils;

import lombok.Getter;
import lombok.NonNull;
import lombok.experimental.Accessors;

/**
 * Custom {@link FrameLayout} that shows a handle used for scaling and rotating around a scaling
 * centre. The handle fades in and out and reports the angle and scale factor of touch positions
 * relative to the initial touch.
 */
@Accessors(prefix = {"m"})
public final class ScaleHandle extends FrameLayout {

    private static final long ANIMATION_DURATION = 300L;
    private static final long FADE_OUT_DELAY = 3000L;
    private static final String TAG = ScaleHandle.class.getSimpleName();

    private double mBaseAngle;
    @Getter
    private int mIconPadding;
    @Getter
    private int mIconSize;
    private double mPreviousLength;
    @NonNull
    private AppCompatImageView mHandleImage;
    // One shared Runnable, so removeCallbacks cancels exactly the fade-out that was posted.
    @NonNull
    private final Runnable mFadeOut = this::hide;
    // Non-null exactly while scaling. While it is set, show and hide leave the alpha alone.
    @Nullable
    private PointF mScalingCentre;

    /**
     * Constructor inflating {@link ScaleHandle} instances from code
     *
     * @param context The {@link Context}
     */
    public ScaleHandle(@NonNull final Context context) {
        this(context, null);
    }

    /**
     * Constructor inflating {@link ScaleHandle} instances from XML {@link LayoutInflater}s
     *
     * @param context The {@link Context}
     * @param attrs   The {@link AttributeSet} containing the parameters of the XML frame
     */
    public ScaleHandle(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor inflating {@link ScaleHandle} instances from XML with a custom style
     *
     * @param context The {@link Context}
     * @param attrs   The {@link AttributeSet} containing the parameters of the XML frame
     * @param defStyleAttr The custom style to apply to the XML frame
     */
    public ScaleHandle(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    /**
     * Constructor inflating {@link ScaleHandle} instances from XML with a custom style
     *
     * @param context The {@link Context}
     * @param attrs   The {@link AttributeSet} containing the parameters of the XML frame
     * @param defStyleAttr The custom style to apply to the XML frame
     * @param defStyleRes The default style to apply to the XML frame
     */
    public ScaleHandle(@NonNull final Context context, @Nullable final AttributeSet attrs,
                       final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflates the image view that is used as the scale handle
     */
    private void init(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        inflate(context, R.layout.scale_handle, this);

        // Obtain the image view and use values from the resources
        mHandleImage = findViewById(R.id.scale_handle_image);
        final Resources res = context.getResources();
        mIconPadding = res.getDimensionPixelSize(R.dimen.scale_handle_icon_padding);
        mHandleImage.setPadding(mIconPadding, mIconPadding, mIconPadding, mIconPadding);
        final LayoutParams params = (LayoutParams) mHandleImage.getLayoutParams();
        // The size includes padding on both sides. A 24 px icon with 8 px padding gives a 40 px
        // square.
        mIconSize = res.getDimensionPixelSize(R.dimen.scale_handle_icon_size) + 2 * mIconPadding;
        params.width = mIconSize;
        params.height = mIconSize;
        mHandleImage.setLayoutParams(params);

        updateView();
    }

    /**
     * Shows the scale handle over the parent view
     */
    public void show() {
        // Cancels a pending fade-out first, so it cannot hide the handle right after it is shown.
        removeCallbacks(mFadeOut);
        // Skipped while scaling and when the handle is already fully visible.
        if (!isScaling() && mHandleImage.getAlpha() < 1.0f) {
            // Stops any running fade before starting the new one.
            mHandleImage.clearAnimation();
            mHandleImage.animate().alpha(1.0f).setDuration(ANIMATION_DURATION).start();
        }
    }

    /**
     * Hides the scale handle from the parent view
     */
    public void hide() {
        removeCallbacks(mFadeOut);
        if (!isScaling() && mHandleImage.getAlpha() > 0.0f) {
            mHandleImage.clearAnimation();
            mHandleImage.animate().alpha(0.0f).setDuration(ANIMATION_DURATION).start();
        }
    }

    /**
     * Hides the scale handle from the parent view after a small delay
     */
    public void hideDelayed() {
        // Reposting resets the timer, so each call pushes the fade-out a full 3 s from now.
        removeCallbacks(mFadeOut);
        postDelayed(mFadeOut, FADE_OUT_DELAY);
    }

    /**
     * Whether or not the scale handle has a centre relative to the parent view
     *
     * @return True if there is a scaling centre, false otherwise
     */
    public boolean isScaling() {
        return mScalingCentre != null;
    }

    /**
     * Return the angle between the initial handle touch position and the current touch position
     *
     * @param currentEvent The current {@link PointF}
     * @return The angle that the current touch position is rotated by
     */
    public float getAngle(@NonNull final PointF currentEvent) {
        if (currentEvent == null) {
            throw new NullPointerException("currentEvent");
        }
        // Without a centre there is no rotation, so the result is 0.
        if (mScalingCentre == null) {
            return 0.0f;
        } else {
            // At the initial touch this returns baseAngle, because mBaseAngle added the initial
            // angle. Moving around the centre changes the result by the opposite of the change in
            // angleBetween.
            return (float) (mBaseAngle - MathUtils.angleBetween(currentEvent, mScalingCentre));
        }
    }

    /**
     * Return the scale factor between the previous touch position and the current touch position
     *
     * @param currentEvent The current {@link PointF}
     * @return The factor that the current touch position is scaled by
     */
    public float getScaleFactor(@NonNull final PointF currentEvent) {
        if (currentEvent == null) {
            throw new NullPointerException("currentEvent");
        }
        final float scaleFactor;
        if (mScalingCentre == null) {
            scaleFactor = 1.0f;
        } else {
            double newLength = MathUtils.distanceBetween(currentEvent, mScalingCentre);
            // The factor is relative to the previous call, not to the initial touch, and each call
            // updates the stored length. Distances 100, 150, 120 give 1.5 and then 0.8, whose
            // product 1.2 is the total. Calling twice with the same point returns 1 the second
            // time.
            scaleFactor = (float) (newLength / mPreviousLength);
            mPreviousLength = newLength;
        }
        return scaleFactor;
    }

    /**
     * clear the scaling centre of the scale handle
     */
    public void clearScalingCenter() {
        setScalingCentre(null, null, 0.0f);
    }

    /**
     * Set the initial scaling centre of the scale handle from information relating to the initial
     * {@link PointF} touched by the user
     *
     * @param scalingCentre The centre {@link PointF}
     * @param initialTouch The initial {@link PointF} touched by the user
     * @param baseAngle The rotation of the handle
     */
    public void setScalingCentre(@Nullable final PointF scalingCentre, @Nullable final PointF initialTouch,
                                 final float baseAngle) {
        // Compares references, so passing the same PointF again, even after it has moved,
        // recalculates nothing.
        if (mScalingCentre != scalingCentre) {
            mScalingCentre = scalingCentre;

            // Clearing the centre, or giving no initial touch, keeps the previous base angle and
            // length. Both are only read while a centre is set.
            if (scalingCentre != null && initialTouch != null) {
                final PointF intTouch = new PointF(initialTouch.x, initialTouch.y);
                mBaseAngle = baseAngle + MathUtils.angleBetween(intTouch, mScalingCentre);
                mPreviousLength = MathUtils.distanceBetween(mScalingCentre, intTouch);
            }

            // Cancels a pending fade-out once scaling starts.
            updateView();
        }
    }

    /**
     * Update the view to remove the fade out hide callback if the handle is scaling
     */
    private void updateView() {
        // Clearing the centre does not repost the fade-out. A caller has to call hide or
        // hideDelayed.
        final boolean scaling = isScaling();
        if (scaling) {
            removeCallbacks(mFadeOut);
        }
    }
}
