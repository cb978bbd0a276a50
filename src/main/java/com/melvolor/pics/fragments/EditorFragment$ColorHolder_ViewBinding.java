/*
 * Connects a color row holder to its layout: the constructor finds the required color view inside
 * the row and stores it on the holder, and unbind clears that field. Each binding can be unbound
 * only once.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvolor.pics.R;
import com.melvolor.pics.widgets.ColorView;

public final class EditorFragment$ColorHolder_ViewBinding implements Unbinder {
  private EditorFragment.ColorHolder target;

  @UiThread
  public EditorFragment$ColorHolder_ViewBinding(EditorFragment.ColorHolder target, View source) {
    this.target = target;

    // Throws if the row has no such id or the view is not a ColorView, so the layout and the
    // holder must stay in step.
    target.colorView = Utils.findRequiredViewAsType(source, R.id.fragment_editor_color_view, "field 'colorView'", ColorView.class);
  }

  @Override
  public void unbind() {
    EditorFragment.ColorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorView = null;
  }
}
