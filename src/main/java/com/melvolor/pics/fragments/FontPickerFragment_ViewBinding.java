/*
 * Binds the font picker's list view and blur image after the base fragment's bindings. Unbinding
 * clears them and then runs the base unbind. Both views are required, so a layout missing either
 * id fails at bind time.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.melvolor.pics.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class FontPickerFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FontPickerFragment target;

  @UiThread
  public FontPickerFragment_ViewBinding(FontPickerFragment target, View source) {
    // The base bindings run first, so base fields are set before this class adds its own.
    super(target, source);

    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.fontpicker_listview, "field 'mListView'", StickyListHeadersListView.class);
    target.mBlurView = Utils.findRequiredViewAsType(source, R.id.blur_view, "field 'mBlurView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FontPickerFragment target = this.target;
    // Clearing target before the base unbind means a second unbind throws here, before reaching
    // the base class.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mBlurView = null;

    super.unbind();
  }
}
