/*
 * Fills a MoreFragment.ItemHolder's title TextView and background ImageView fields from its item
 * view, and unbind sets both back to null. Each lookup throws if the id is missing or if the view
 * is not of the given class. A second unbind throws.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvolor.pics.R;

public final class MoreFragment$ItemHolder_ViewBinding implements Unbinder {
  private MoreFragment.ItemHolder target;

  @UiThread
  public MoreFragment$ItemHolder_ViewBinding(MoreFragment.ItemHolder target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.more_entry_txt, "field 'mTitleView'", TextView.class);
    target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.more_entry_background, "field 'mBackgroundView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MoreFragment.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that a repeated call is rejected by the check above.
    this.target = null;

    target.mTitleView = null;
    target.mBackgroundView = null;
  }
}
