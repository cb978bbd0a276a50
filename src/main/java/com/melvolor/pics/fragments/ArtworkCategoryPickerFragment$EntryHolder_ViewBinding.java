/*
 * Connects a category entry holder's title text view and background image view to the views with
 * matching ids inside the given row view, and drops both references again on unbind.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvolor.pics.R;

public final class ArtworkCategoryPickerFragment$EntryHolder_ViewBinding implements Unbinder {
  private ArtworkCategoryPickerFragment.EntryHolder target;

  @UiThread
  public ArtworkCategoryPickerFragment$EntryHolder_ViewBinding(ArtworkCategoryPickerFragment.EntryHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent from the row or the view found
    // is not of the requested class.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.more_item_title, "field 'mTitleView'", TextView.class);
    target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.more_item_background, "field 'mBackgroundView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArtworkCategoryPickerFragment.EntryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mBackgroundView = null;
  }
}
