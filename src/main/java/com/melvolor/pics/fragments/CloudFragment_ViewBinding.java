/*
 * Binds CloudFragment's view fields to views in the given layout and routes main-button clicks to
 * onMainButtonClick; unbind reverses this. Construction requires every listed view to exist with
 * the right type, and unbind may run only once.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvolor.pics.R;

public final class CloudFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Cleared on unbind; null marks the bindings as already released.
   */
  private CloudFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View mainButtonView;

  @UiThread
  public CloudFragment_ViewBinding(CloudFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.cloud_fragment_background, "field 'mBackgroundView'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.cloud_fragment_title_view, "field 'mTitleView'", TextView.class);
    target.mMessageView = Utils.findRequiredViewAsType(source, R.id.cloud_fragment_message_view, "field 'mMessageView'", TextView.class);
    // Looked up as a plain view and then cast, because it serves both the field and the click
    // handler.
    view = Utils.findRequiredView(source, R.id.cloud_fragment_main_button, "field 'mMainButton' and method 'onMainButtonClick'");
    target.mMainButton = Utils.castView(view, R.id.cloud_fragment_main_button, "field 'mMainButton'", TextView.class);
    mainButtonView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainButtonClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cloud_fragment_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoPhotosContainer = Utils.findRequiredViewAsType(source, R.id.cloud_fragment_no_photos_container, "field 'mNoPhotosContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CloudFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what CloudFragment.updateView uses to detect an unbound view.
    target.mBackgroundView = null;
    target.mTitleView = null;
    target.mMessageView = null;
    target.mMainButton = null;
    target.mRecyclerView = null;
    target.mNoPhotosContainer = null;

    // Removing the listener stops the button from holding a reference back to the fragment.
    mainButtonView.setOnClickListener(null);
    mainButtonView = null;

    // The base binding releases its own bindings last.
    super.unbind();
  }
}
