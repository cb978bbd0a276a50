/*
 * ButterKnife binding for ChallengeFragment. It finds the required header image and attaches
 * debouncing click listeners to the two join buttons, keeping the button views so unbind can
 * detach the listeners.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvolor.pics.R;

public final class ChallengeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ChallengeFragment target;

  /**
   * Stored so unbind can remove the listener set on the pregnant join button.
   */
  private View pregnantJoinChallengeView;

  private View parentJoinChallengeView;

  @UiThread
  public ChallengeFragment_ViewBinding(final ChallengeFragment target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails binding if the layout lacks this image.
    target.mTopImage = Utils.findRequiredViewAsType(source, R.id.challenge_top_image, "field 'mTopImage'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.preg_join_challenge_btn, "method 'onPregnantJoinChallengeClick'");
    pregnantJoinChallengeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPregnantJoinChallengeClick(p0);
      }
    });
    // The local variable is reused for the second button; each view is saved in its own field
    // before reassignment.
    view = Utils.findRequiredView(source, R.id.parent_join_challenge_btn, "method 'onParentJoinChallengeClick'");
    parentJoinChallengeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParentJoinChallengeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChallengeFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopImage = null;

    // Detaching both listeners releases their references to the fragment.
    pregnantJoinChallengeView.setOnClickListener(null);
    pregnantJoinChallengeView = null;
    parentJoinChallengeView.setOnClickListener(null);
    parentJoinChallengeView = null;

    super.unbind();
  }
}
