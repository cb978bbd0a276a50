/*
 * An image button that cycles through three alignments on each click, showing the matching
 * drawable and reporting each change to one optional listener. The constructor installs its own
 * click handler through super, and the overridden setOnClickListener throws so that handler can't
 * be replaced; callers watch changes through OnAlignmentChangedListener instead. setAlignment is
 * the single path that updates the state, the image and the listener, for both clicks and outside
 * callers. Each Alignment constant pairs a drawable resource with a Paint.Align, which consumers
 * read through getPaintAlign.
 */
package com.melvolor.pics.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.View;

import com.melvolor.pics.R;

import lombok.NonNull;

@SuppressWarnings("CheckReturnValue")
public class AlignmentView extends AppCompatImageButton {

  /**
   * Starts at CENTER without applying its drawable; the first setAlignment call with a different
   * value applies one.
   */
  @NonNull
  private Alignment mAlignment = Alignment.CENTER;

  @Nullable
  private OnAlignmentChangedListener mOnAlignmentChangedListener;

  public AlignmentView(Context context) {
    this(context, null);
  }

  public AlignmentView(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AlignmentView(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);

    // Registers on super because this class's own setOnClickListener throws.
    super.setOnClickListener(v -> toggleAlignment());
  }

  private void toggleAlignment() {
    final Alignment[] alignments = Alignment.values();
    // Advances in declaration order and wraps: CENTER (0) goes to RIGHT (1), then LEFT (2), then
    // (2 + 1) % 3 = 0, back to CENTER.
    final int index = (mAlignment.ordinal() + 1) % alignments.length;
    setAlignment(alignments[index]);
  }

  public void setOnAlignmentChangedListener(@Nullable final OnAlignmentChangedListener listener) {
    mOnAlignmentChangedListener = listener;
  }

  /**
   * Blocks outside click listeners so the toggle handler installed in the constructor stays in
   * place.
   */
  @Override public void setOnClickListener(final View.OnClickListener l) {
    throw new IllegalStateException("Use setOnAlignmentChangeListener");
  }

  public void setAlignment(@NonNull final Alignment aligment) {
    if (aligment == null) {
      throw new NullPointerException("aligment");
    }

    // An equal value returns early, so repeated calls neither reload the image nor notify the
    // listener.
    if (mAlignment != aligment) {
      mAlignment = aligment;
      setImageResource(mAlignment.mDrawable);

      if (mOnAlignmentChangedListener != null) {
        mOnAlignmentChangedListener.onAlignmentChanged(mAlignment);
      }
    }
  }

  @NonNull
  public Alignment getAlignment() {
    return mAlignment;
  }

  @SuppressLint("RtlHardcoded")
  public enum Alignment {

    /**
     * Declaration order defines the click cycle in toggleAlignment, so reordering the constants
     * changes that cycle.
     */
    CENTER(R.drawable.align_center, Paint.Align.CENTER),
    RIGHT(R.drawable.align_right, Paint.Align.RIGHT),
    LEFT(R.drawable.align_left, Paint.Align.LEFT);

    @DrawableRes
    private final int mDrawable;

    @NonNull
    private final Paint.Align mAlign;

    Alignment(final int drawable, @NonNull final Paint.Align align) {
      if (align == null) {
        throw new NullPointerException("align");
      }

      mDrawable = drawable;
      mAlign = align;
    }

    @NonNull
    public Paint.Align getPaintAlign() {
      return mAlign;
    }
  }

  /**
   * Called after the field and the image are updated, so getAlignment inside the callback already
   * returns the new value.
   */
  public interface OnAlignmentChangedListener {

    void onAlignmentChanged(@NonNull Alignment alignment);

  }

}
