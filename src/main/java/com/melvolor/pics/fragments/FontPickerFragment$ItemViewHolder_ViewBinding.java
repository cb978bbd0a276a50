/*
 * Binds the one required text view of a font row to its holder and nulls it on unbind. A row
 * layout without that id fails at bind time.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvolor.pics.R;

public class FontPickerFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private FontPickerFragment.ItemViewHolder target;

  @UiThread
  public FontPickerFragment$ItemViewHolder_ViewBinding(FontPickerFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontPickerFragment.ItemViewHolder target = this.target;
    // Because target is cleared right after this check, a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
