/*
 * Connects a filter row holder to its layout: the constructor finds the required preview image and
 * title views inside the row and stores them on the holder, and unbind clears both fields. Calling
 * unbind a second time throws.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvolor.pics.R;

public final class EditorFragment$FilterHolder_ViewBinding implements Unbinder {
  private EditorFragment.FilterHolder target;

  @UiThread
  public EditorFragment$FilterHolder_ViewBinding(EditorFragment.FilterHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.fragment_editor_filter_feature_image, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.fragment_editor_filter_title, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    EditorFragment.FilterHolder target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind fails here rather
    // than silently clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
