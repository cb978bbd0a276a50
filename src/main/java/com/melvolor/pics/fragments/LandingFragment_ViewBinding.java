/*
 * Binds the landing screen's gallery, its "more" and "get started" buttons, and the login/register
 * container to `LandingFragment`'s fields. It also attaches debounced click listeners that forward
 * to five handler methods, one per clickable view. The superclass binding runs first in the
 * constructor and last in `unbind`. `unbind` clears the fields, detaches all five listeners, and
 * refuses a second call.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvolor.pics.R;
import com.melvolor.pics.widgets.InfiniteGalleryView;

public final class LandingFragment_ViewBinding extends BaseLandingFragment_ViewBinding {
  /**
   * Becomes null after `unbind`. The null check at the start of `unbind` relies on this.
   */
  private LandingFragment target;

  /**
   * Keeps each clickable view so that `unbind` can clear its listener. Two of these views are also
   * stored in fragment fields.
   */
  private View view2131493171;

  private View view2131493172;

  private View view2131493170;

  private View view2131493174;

  private View view2131493175;

  @UiThread
  public LandingFragment_ViewBinding(final LandingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the view is missing or is not an `InfiniteGalleryView`.
    target.mGalleryView = Utils.findRequiredViewAsType(source, R.id.landing_fragment_recycler_view, "field 'mGalleryView'", InfiniteGalleryView.class);
    // A single lookup serves both the `mMoreButton` field and the click handler, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.landing_fragment_more_button, "field 'mMoreButton' and method 'onMoreButtonClick'");
    // `castView` checks that the found view is a `TextView` before the field is assigned, and
    // throws otherwise.
    target.mMoreButton = Utils.castView(view, R.id.landing_fragment_more_button, "field 'mMoreButton'", TextView.class);
    view2131493171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument, unlike the login and register handlers below.
        target.onMoreButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.landing_fragment_get_started_button, "field 'mGetStartedButton' and method 'onGetStartedButtonClick'");
    target.mGetStartedButton = Utils.castView(view, R.id.landing_fragment_get_started_button, "field 'mGetStartedButton'", TextView.class);
    view2131493172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetStartedButtonClick();
      }
    });
    target.mLoginRegisterContainer = Utils.findRequiredViewAsType(source, R.id.landing_fragment_login_register_container, "field 'mLoginRegisterContainer'", LinearLayout.class);
    // Gallery taps arrive through a separate touch-receiver view, not through `mGalleryView`
    // itself.
    view = Utils.findRequiredView(source, R.id.landing_fragment_recycler_view_touch_receiver, "method 'onGalleryClick'");
    view2131493170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalleryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.landing_fragment_login, "method 'onLoginButtonClick'");
    view2131493174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Login and register pass the tapped view through to the fragment's handler.
        target.onLoginButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.landing_fragment_register, "method 'onRegisterButtonClick'");
    view2131493175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LandingFragment target = this.target;
    // Fails on a second `unbind` instead of calling `setOnClickListener` on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGalleryView = null;
    // Nulling the fragment fields first leaves the fragment with no stale view references once it
    // is unbound.
    target.mMoreButton = null;
    target.mGetStartedButton = null;
    target.mLoginRegisterContainer = null;

    // Each listener is detached before its field is cleared, since the listener captures `target`
    // and would otherwise keep it reachable from the view.
    view2131493171.setOnClickListener(null);
    view2131493171 = null;
    view2131493172.setOnClickListener(null);
    view2131493172 = null;
    view2131493170.setOnClickListener(null);
    view2131493170 = null;
    view2131493174.setOnClickListener(null);
    view2131493174 = null;
    view2131493175.setOnClickListener(null);
    view2131493175 = null;

    // Superclass cleanup runs last, after this class's views are released.
    super.unbind();
  }
}
