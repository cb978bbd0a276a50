package com.lorlano.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout that knows whether it is visible on screen: attached to a visible window, with
 * itself and all its ancestors visible. Subclasses hear of each change in {@link #onVisibleChanged()}.
 */
public class ExtendedFrameLayout extends FrameLayout {
  private boolean visible;

  public ExtendedFrameLayout(Context context) {
    super(context);
  }

  public ExtendedFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ExtendedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public boolean isVisible() {
    return visible;
  }

  protected void onVisibleChanged() {
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    updateVisible();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    updateVisible();
  }

  @Override
  protected void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    updateVisible();
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    updateVisible();
  }

  private void updateVisible() {
    boolean visible = isAttachedToWindow() && getWindowVisibility() == VISIBLE && isShown();
    if (visible != this.visible) {
      this.visible = visible;
      onVisibleChanged();
    }
  }
}
