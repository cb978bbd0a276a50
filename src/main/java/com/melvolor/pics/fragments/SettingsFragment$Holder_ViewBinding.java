/*
 * Fills SettingsFragment.Holder's textView field from the view with id text, throwing if that view
 * is missing or is not a TextView. unbind nulls the field and throws if called twice.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvolor.pics.R;

public final class SettingsFragment$Holder_ViewBinding implements Unbinder {
  private SettingsFragment.Holder target;

  @UiThread
  public SettingsFragment$Holder_ViewBinding(SettingsFragment.Holder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsFragment.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
