/*
 * A rounded image view that can size its height from its width using the drawable's own aspect
 * ratio, switched on by the forceAspect XML attribute. Without the flag, or without a drawable,
 * measuring falls through to the parent class.
 */
package com.melvolor.pics.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.melvolor.pics.R;
import com.makeramen.roundedimageview.RoundedImageView;

import lombok.NonNull;

public class CustomImageView extends RoundedImageView {

  /**
   * Read once from the attributes in the constructor; false when the view is built without
   * attributes.
   */
  private final boolean mForceAspect;

  public CustomImageView(@NonNull final Context context) {
    this(context, null);

    if (context == null) {
      throw new NullPointerException("context");
    }
  }

  public CustomImageView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
    this(context, attrs, 0);

    if (context == null) {
      throw new NullPointerException("context");
    }
  }

  public CustomImageView(@NonNull final Context context, @Nullable final AttributeSet attrs,
                         final int defStyle) {
    super(context, attrs, defStyle);

    if (context == null) {
      throw new NullPointerException("context");
    }

    if (attrs != null) {
      final TypedArray typedArray =
          context.obtainStyledAttributes(attrs, R.styleable.CustomImageView);
      mForceAspect = typedArray.getBoolean(R.styleable.CustomImageView_forceAspect, false);
      // Returns the TypedArray to the pool; the flag has already been copied out, so nothing reads
      // the array afterwards.
      typedArray.recycle();
    } else {
      mForceAspect = false;
    }
  }

  @Override
  protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    final Drawable d = getDrawable();

    if (mForceAspect && d != null) {
      // Takes the size from the width spec whatever its mode.
      final int w = View.MeasureSpec.getSize(widthMeasureSpec);
      // Keeps the drawable's ratio: a 400x300 drawable in a 1080px-wide spec gives 300 * 1080 /
      // 400 = 810. Multiplying before dividing limits the precision lost to integer division.
      final int h = d.getIntrinsicHeight() * w / d.getIntrinsicWidth();
      setMeasuredDimension(w, h);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

}
