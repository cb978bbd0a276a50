/*
 * ButterKnife binding for ArtworkSubcategoryPickerFragment. It fills the required sticky-header
 * list and blur image fields on top of the base bindings and nulls them in unbind.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.melvolor.pics.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class ArtworkSubcategoryPickerFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ArtworkSubcategoryPickerFragment target;

  @UiThread
  public ArtworkSubcategoryPickerFragment_ViewBinding(ArtworkSubcategoryPickerFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Both lookups are required, so binding fails if the layout lacks either view.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.subcategories_listview, "field 'mListView'", StickyListHeadersListView.class);
    target.mBlurView = Utils.findRequiredViewAsType(source, R.id.blur_view, "field 'mBlurView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArtworkSubcategoryPickerFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before the base class unbinds its own views.
    target.mListView = null;
    target.mBlurView = null;

    super.unbind();
  }
}
