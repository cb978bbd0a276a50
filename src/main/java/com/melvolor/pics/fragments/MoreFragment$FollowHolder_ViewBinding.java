/*
 * Wires four views inside a MoreFragment.FollowHolder's item view to the holder's click methods,
 * and removes that wiring again. The constructor looks up each view by id in the source view and
 * keeps it in a field. It then sets a debouncing click listener that passes the clicked view to
 * the matching holder method. unbind clears the target first and then detaches every listener, so
 * it may run only once.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvolor.pics.R;

public final class MoreFragment$FollowHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared, so a
   * second unbind throws.
   */
  private MoreFragment.FollowHolder target;

  private View view2131493318;

  private View view2131493319;

  private View view2131493317;

  private View view2131493320;

  @UiThread
  public MoreFragment$FollowHolder_ViewBinding(final MoreFragment.FollowHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the method when the layout lacks this id, so a
    // layout missing any of the four ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.more_facebook, "method 'onFacebookClick'");
    view2131493318 = view;
    // The debouncing listener drops clicks that arrive before the previous click's reset has run,
    // so rapid repeat taps reach the holder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_twitter, "method 'onTwitterClick'");
    view2131493319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_instagram, "method 'onInstagramClick'");
    view2131493317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstagramClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_pinterest, "method 'onPinterestClick'");
    view2131493320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinterestClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreFragment.FollowHolder target = this.target;
    // Checking and nulling target before touching the views makes unbind one-shot: a second call
    // throws instead of dereferencing view fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching each listener drops the anonymous class's reference to the holder, so the views no
    // longer reach it through these listeners.
    view2131493318.setOnClickListener(null);
    view2131493318 = null;
    view2131493319.setOnClickListener(null);
    view2131493319 = null;
    view2131493317.setOnClickListener(null);
    view2131493317 = null;
    view2131493320.setOnClickListener(null);
    view2131493320 = null;
  }
}
