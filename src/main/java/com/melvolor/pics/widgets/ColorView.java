/*
 * A frame layout that paints a filled circle of the current colour and, while selected, an inset
 * ring stroked in a contrasting colour. onSizeChanged computes the two squares and radii that draw
 * uses, and setColor updates both paints; both then invalidate so the next draw shows the change.
 * The ring is white unless the fill itself is white, in which case the accent colour from
 * resources is used. The selected state comes from the standard View selected flag.
 */
package com.melvolor.pics.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.Px;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.melvolor.pics.R;

import lombok.NonNull;

public final class ColorView extends FrameLayout {

  /**
   * White is both the colour set in the constructor and the ring colour for every fill that isn't
   * white.
   */
  private static final int COLOR_UNSELECTED = Color.WHITE;
  /**
   * Gap in pixels between the edge of the fill circle and the selector ring, read from resources
   * once at construction.
   */
  @Px
  private final int mSelectorInset;
  @NonNull
  private final Paint mColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  @NonNull
  private final Paint mSelectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  @NonNull
  private final RectF mColorRect = new RectF();
  @NonNull
  private final RectF mSelectorRect = new RectF();
  /**
   * Starts transparent so the constructor's setColor(COLOR_UNSELECTED) differs from it and
   * actually configures both paints.
   */
  @ColorInt
  private int mColor = Color.TRANSPARENT;
  private float mColorRadius;
  private float mSelectorRadius;

  public ColorView(@NonNull final Context context) {
    this(context, null);

    if (context == null) {
      throw new NullPointerException("context");
    }
  }

  public ColorView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
    this(context, attrs, 0);

    if (context == null) {
      throw new NullPointerException("context");
    }
  }

  public ColorView(@NonNull final Context context, @Nullable final AttributeSet attrs,
                   final int defStyle) {
    super(context, attrs, defStyle);

    if (context == null) {
      throw new NullPointerException("context");
    }

    final Resources res = context.getResources();
    mSelectorInset = res.getDimensionPixelSize(R.dimen.color_view_selector_inset);
    final int selectorStrokeWidth =
        res.getDimensionPixelSize(R.dimen.color_view_selector_stroke_width);

    mColorPaint.setStyle(Paint.Style.FILL);
    mSelectorPaint.setStrokeWidth(selectorStrokeWidth);
    mSelectorPaint.setStyle(Paint.Style.STROKE);

    // A ViewGroup is flagged to skip its own drawing by default; clearing the flag lets the circle
    // painting in draw run.
    setWillNotDraw(false);

    setColor(COLOR_UNSELECTED);
  }

  public int getMColor() {
    return mColor;
  }

  @Override
  protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    final int availableWidth = w - getPaddingLeft() - getPaddingRight();
    final int availableHeight = h - getPaddingTop() - getPaddingBottom();
    // Radius is half the smaller padded side, using integer division: a 101x80 area with no
    // padding gives 80 / 2 = 40.
    mColorRadius = (availableWidth > availableHeight) ? availableHeight / 2 : availableWidth / 2;
    // The centre comes from the full width and height, e.g. 101x80 gives (50, 40).
    final int centerX = w / 2;
    final int centerY = h / 2;
    mColorRect
        .set(centerX - mColorRadius, centerY - mColorRadius, centerX + mColorRadius,
            centerY + mColorRadius);

    // The ring radius shrinks by the inset: a radius of 40 with an inset of 4 gives a ring radius
    // of 36.
    mSelectorRadius = mColorRadius - mSelectorInset;
    mSelectorRect
        .set(centerX - mSelectorRadius, centerY - mSelectorRadius, centerX + mSelectorRadius,
            centerY + mSelectorRadius);

    invalidate();
  }

  @Override
  public void draw(final Canvas canvas) {
    super.draw(canvas);

    // A rounded rectangle whose corner radius is half its side is drawn as a circle.
    canvas.drawRoundRect(mColorRect, mColorRadius, mColorRadius, mColorPaint);

    // isSelected reflects View.setSelected; the ring is drawn only in that state.
    if (isSelected()) {
      canvas.drawRoundRect(mSelectorRect, mSelectorRadius, mSelectorRadius, mSelectorPaint);
    }
  }

  public void setColor(@ColorInt final int color) {
    // The same colour returns early, skipping the paint updates and the redraw.
    if (mColor != color) {
      mColor = color;
      mColorPaint.setColor(color);
      // Picks a ring colour that contrasts with the fill: the accent colour for a white fill,
      // white for every other fill.
      mSelectorPaint.setColor(
          color == COLOR_UNSELECTED ? ContextCompat.getColor(getContext(), R.color.color_accent) :
              COLOR_UNSELECTED);
      invalidate();
    }
  }
}
