/*
 * Abstract LinearLayout base for canvas overlays that holds shared state: alignment, color,
 * cumulative scale, padding, parent width and two flags. The alignment, color and scale setters
 * are final and call an overridable hook only when the value actually changes. Subclasses
 * therefore react in onAlignmentChanged, onScaleChanged and onColorChanged. Subclasses also supply
 * their desired size, value and extra text.
 */
package com.melvolor.pics;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
import android.support.annotation.CallSuper;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.melvolor.pics.widgets.AlignmentView.Alignment;

import lombok.NonNull;

abstract public class OverlayCommon extends LinearLayout {

    @NonNull
    private Alignment mAlignment = Alignment.CENTER;
    /**
     * Overlays start white, centered and at scale 1.
     */
    @ColorInt private int mColor = Color.WHITE;
    private boolean mColorWheelDisabled;
    private float mScale = 1;
    private int mOverlayPadding;
    private int mParentWidth;
    private boolean mStaticLayoutMode;

    public OverlayCommon(Context context) {
        this(context, null);
    }

    public OverlayCommon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayCommon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OverlayCommon(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @NonNull
    public abstract PointF getDesiredDimensions();

    @Nullable
    public abstract String getValue();

    @Nullable
    public abstract String getExtra();

    @NonNull
    public final Alignment getAlignment() {
        return mAlignment;
    }

    /**
     * The index is a position in Alignment.values(). Anything outside that range, such as -1,
     * falls back to CENTER. If the mapped value equals the current one, no hook runs.
     */
    public final void setAlignment(int alignmentIndex) {
        Alignment[] alignments = Alignment.values();
        if (alignmentIndex >= 0 && alignmentIndex < alignments.length) {
            setAlignment(alignments[alignmentIndex]);
        } else {
            setAlignment(Alignment.CENTER);
        }
    }

    public final void setAlignment(@NonNull Alignment alignment) {
        if (alignment == null) throw new NullPointerException("alignment");

        if (mAlignment != alignment) {
            mAlignment = alignment;
            onAlignmentChanged(alignment);
        }
    }

    public final boolean isColorWheelDisabled() {
        return mColorWheelDisabled;
    }

    public final void setColorWheelDisabled(boolean colorWheelDisabled) {
        mColorWheelDisabled = colorWheelDisabled;
    }

    public final boolean isStaticLayoutMode() {
        return mStaticLayoutMode;
    }

    public final void setStaticLayoutMode(boolean staticLayoutMode) {
        mStaticLayoutMode = staticLayoutMode;
    }

    /**
     * The base hook only checks for null. Overrides are called only on real changes.
     */
    public void onAlignmentChanged(@NonNull Alignment alignment) {
        if (alignment == null) throw new NullPointerException("alignment");
    }

    /**
     * Scale compounds: starting from 1, factors of 2 then 0.5 give 2 and then 1. A factor of 1 is
     * skipped with no hook call. A factor of 0 leaves the scale at 0 for every later call.
     */
    public final void scaleOverlayBy(float factor) {
        if (factor != 1) {
            mScale *= factor;
            onScaleChanged(mScale);
        }
    }

    public final float getOverlayScale() {
        return mScale;
    }

    public void onScaleChanged(float scale) {
    }

    @ColorInt
    public final int getColor() {
        return mColor;
    }

    public final void setColor(@ColorInt int color) {
        // Same equality guard as for alignment, so setting the current color fires no hook.
        if (mColor != color) {
            mColor = color;
            onColorChanged(color);
        }
    }

    public void onColorChanged(@ColorInt int color) {
    }

    public int getParentWidth() {
        return mParentWidth;
    }

    public void setParentWidth(int width) {
        mParentWidth = width;
    }

    /**
     * Overrides must call super, because LinearLayout.layout is what actually places the view.
     */
    @CallSuper
    public void performLayout(int left, int top, int right, int bottom) {
        super.layout(left, top, right, bottom);
    }

    public final void setOverlayPadding(int padding) {
        mOverlayPadding = padding;
    }

    public final int getOverlayPadding() {
        return mOverlayPadding;
    }
}
