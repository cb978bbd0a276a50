package com.lorlano.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout open to Kotlin subclasses, which reach View's static inflate through it.
 */
public class ExtendedConstraintLayout extends ConstraintLayout {
  public ExtendedConstraintLayout(Context context) {
    super(context);
  }

  public ExtendedConstraintLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ExtendedConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
