/*
 * Binds a font-list header holder's text and lock views from an inflated header view, and clears
 * them on unbind. Each binding may be unbound once only.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvolor.pics.R;

public class FontPickerFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private FontPickerFragment.HeaderViewHolder target;

  @UiThread
  public FontPickerFragment$HeaderViewHolder_ViewBinding(FontPickerFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are optional, so a header layout lacking either id leaves that field null
    // instead of failing. The adapter's header check relies on this null.
    target.textView = Utils.findOptionalViewAsType(source, R.id.header_text, "field 'textView'", TextView.class);
    target.lockView = Utils.findOptionalViewAsType(source, R.id.lock, "field 'lockView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontPickerFragment.HeaderViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.lockView = null;
  }
}
