package com.melvolor.pics.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

import lombok.NonNull;

/**
 * Static view helpers. The class cannot be instantiated.
 */
public final class ViewUtils {

  private ViewUtils() {
    throw new IllegalAccessError("No instances.");
  }

  /**
   * Toggles a view between the {@link View#VISIBLE} and {@link View#GONE} states.
   *
   * @param view the view
   */
  public static void toggleVisibleAndGone(@NonNull final View view) {
    if (view == null) {
      throw new NullPointerException("view");
    }

    // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
    if (view.getVisibility() == View.VISIBLE) {
      view.setVisibility(View.GONE);
    } else {
      view.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Toggles a view between the {@link View#VISIBLE} and {@link View#INVISIBLE} states.
   *
   * @param view the view
   */
  public static void toggleVisibleAndInvisible(@NonNull final View view) {
    if (view == null) {
      throw new NullPointerException("view");
    }

    // Any state other than VISIBLE, including GONE, becomes VISIBLE.
    if (view.getVisibility() == View.VISIBLE) {
      view.setVisibility(View.INVISIBLE);
    } else {
      view.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Returns {@code true} if the app is in RTL layout. Works with Jelly Bean (API 17) and later. For
   * earlier APIs, {@code false} is always returned.
   *
   * @param context the context
   * @return {@code true} if the app is in RTL layout
   */
  public static boolean isRtl(@NonNull final Context context) {
    if (context == null) {
      throw new NullPointerException("context");
    }

    final Configuration cfg = context.getResources().getConfiguration();
    // The SDK check short-circuits, so getLayoutDirection, which exists only from API 17, is never
    // called on older devices.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
        cfg.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
  }

}
