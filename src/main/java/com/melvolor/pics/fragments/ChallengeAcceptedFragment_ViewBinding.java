/*
 * ButterKnife binding for ChallengeAcceptedFragment. It looks up the required header image and
 * wires the go-home button to onGoHomeClicked, then undoes both in unbind.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvolor.pics.R;

public final class ChallengeAcceptedFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ChallengeAcceptedFragment target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View goHomeView;

  @UiThread
  public ChallengeAcceptedFragment_ViewBinding(final ChallengeAcceptedFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails binding if the layout lacks this image.
    target.mTopImage = Utils.findRequiredViewAsType(source, R.id.challenge_top_image, "field 'mTopImage'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.go_home, "method 'onGoHomeClicked'");
    goHomeView = view;
    // The ButterKnife debouncing listener filters rapid repeat clicks before forwarding to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoHomeClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChallengeAcceptedFragment target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopImage = null;

    // Removing the listener drops its reference to the fragment.
    goHomeView.setOnClickListener(null);
    goHomeView = null;

    super.unbind();
  }
}
