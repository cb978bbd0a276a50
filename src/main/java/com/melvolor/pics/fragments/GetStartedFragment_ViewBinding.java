/*
 * Looks up the get-started screen's views by resource id in the inflated `source` view, stores
 * four of them in the fragment's fields, and routes clicks on three others to the fragment's
 * handler methods. The constructor first lets `BaseLandingFragment_ViewBinding` bind its own
 * views, then adds the ones handled here. `unbind` reverses this work: it nulls the fragment
 * fields, detaches the listeners, and lets the superclass clean up last. `unbind` may run only
 * once per instance, because a second call finds `target` already null and throws.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvolor.pics.R;

public final class GetStartedFragment_ViewBinding extends BaseLandingFragment_ViewBinding {
  /**
   * Holds the fragment while bound. `unbind` sets this to null, which marks the binding as spent.
   */
  private GetStartedFragment target;

  /**
   * Keeps the clickable views so that `unbind` can remove their listeners after the fragment's own
   * references are gone.
   */
  private View view2131493149;

  private View view2131493148;

  private View view2131493151;

  @UiThread
  public GetStartedFragment_ViewBinding(final GetStartedFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // `findRequiredViewAsType` throws when the id is absent or the view has another type. The
    // quoted description appears in that error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mHashTagView = Utils.findRequiredViewAsType(source, R.id.tag_text, "field 'mHashTagView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.camera_btn, "method 'onCameraButtonClick'");
    view2131493149 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches
    // `onCameraButtonClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraButtonClick(p0);
      }
    });
    // The whole `bottom_toolbar` view, not a single button, is what triggers `onMoreButtonClick`.
    view = Utils.findRequiredView(source, R.id.bottom_toolbar, "method 'onMoreButtonClick'");
    view2131493148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_started_fragment_instagram_container, "method 'onInstagramButtonClick'");
    view2131493151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstagramButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GetStartedFragment target = this.target;
    // Fails fast on a second `unbind` instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mHashTagView = null;

    // Listeners are removed before the field is nulled, so the views no longer hold anonymous
    // classes that capture the fragment.
    view2131493149.setOnClickListener(null);
    view2131493149 = null;
    view2131493148.setOnClickListener(null);
    view2131493148 = null;
    view2131493151.setOnClickListener(null);
    view2131493151 = null;

    // The superclass is unbound last, after this class's own bindings are cleared.
    super.unbind();
  }
}
