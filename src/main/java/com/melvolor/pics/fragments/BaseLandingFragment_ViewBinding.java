/*
 * ButterKnife binding for BaseLandingFragment that adds the optional tagline view on top of the
 * base bindings and clears it again before the base unbind.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvolor.pics.R;

public class BaseLandingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseLandingFragment target;

  @UiThread
  public BaseLandingFragment_ViewBinding(BaseLandingFragment target, View source) {
    super(target, source);

    this.target = target;

    // An optional lookup leaves mTagline null instead of failing when the layout has no tagline.
    target.mTagline = Utils.findOptionalViewAsType(source, R.id.landing_fragment_header_tagline, "field 'mTagline'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseLandingFragment target = this.target;
    // Clearing target makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagline = null;

    // The subclass field is cleared first, then the base class releases its own bindings.
    super.unbind();
  }
}
