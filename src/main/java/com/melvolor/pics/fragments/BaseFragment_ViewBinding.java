/*
 * Looks up the title and back views in the inflated layout, either of which may be absent, and
 * routes back taps to the fragment's onClick. unbind drops the references and the listener, and it
 * may run only once per binding.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvolor.pics.R;

/**
 * Binds BaseFragment's optional title and back views; the screens' bindings extend it, and screens without a
 * binding of their own get this one.
 */
public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  private View backView;

  @UiThread
  public BaseFragment_ViewBinding(final BaseFragment target, View source) {
    this.target = target;

    // The lookup is optional: a layout without header_title leaves mTitleView null instead of
    // failing.
    target.mTitleView = Utils.findOptionalViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
    View view = source.findViewById(R.id.back);
    if (view != null) {
      backView = view;
      // The debouncing listener ignores quick repeated taps on the back view.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws, so each binding is unbound exactly once; subclass bindings must
    // reach this through super.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;

    if (backView != null) {
      backView.setOnClickListener(null);
      backView = null;
    }
  }
}
