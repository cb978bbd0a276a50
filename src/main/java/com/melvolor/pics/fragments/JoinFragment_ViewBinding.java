/*
 * Connects `JoinFragment` to its inflated layout by finding three views for its fields and
 * attaching debounced click listeners to three buttons, which call the fragment's `@OnClick`
 * methods. The superclass binding is built first. `unbind` nulls the fields, detaches the
 * listeners, and calls `super.unbind` last. After the first call, any further `unbind` throws.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvolor.pics.R;

public final class JoinFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Becomes null after `unbind`. The null check at the start of `unbind` relies on this.
   */
  private JoinFragment target;

  /**
   * Keeps the skip button so that `unbind` can remove its listener.
   */
  private View view2131493161;

  private View view2131493166;

  private View view2131493165;

  @UiThread
  public JoinFragment_ViewBinding(final JoinFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.join_fragment_scroll_container, "field 'mScrollView'", ScrollView.class);
    target.mHeaderImage = Utils.findRequiredViewAsType(source, R.id.join_fragment_header, "field 'mHeaderImage'", ImageView.class);
    // Uses the untyped lookup because `mTopFadingEdgeView` is declared as a plain `View`, so no
    // cast check is needed.
    target.mTopFadingEdgeView = Utils.findRequiredView(source, R.id.join_fragment_top_fading_edge, "field 'mTopFadingEdgeView'");
    view = Utils.findRequiredView(source, R.id.join_fragment_skip_button, "method 'onSkipButtonClick'");
    view2131493161 = view;
    // The debouncing listener drops quick repeat taps, so the skip handler and its communicator
    // call run once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_fragment_login_button, "method 'onLoginButtonClick'");
    view2131493166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_fragment_register_button, "method 'onRegisterButtonClick'");
    view2131493165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JoinFragment target = this.target;
    // Guards against a double `unbind`, which would otherwise dereference listener fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mHeaderImage = null;
    target.mTopFadingEdgeView = null;

    // Detaching the listeners releases the anonymous classes, which capture `target`, from the
    // views.
    view2131493161.setOnClickListener(null);
    view2131493161 = null;
    view2131493166.setOnClickListener(null);
    view2131493166 = null;
    view2131493165.setOnClickListener(null);
    view2131493165 = null;

    super.unbind();
  }
}
