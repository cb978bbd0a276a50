/*
 * Connects IapPopupFragment's bound fields and click methods to its layout. The constructor finds
 * each required view in source, assigns the seven fields and attaches debounced click listeners to
 * the close, pack and unlock-all buttons. Utils.findRequiredView throws when an id is absent from
 * the layout, and the description string names the field or method involved. unbind nulls the
 * target's fields and removes the three listeners, and it may be called only once. The three view
 * fields exist so the listeners can still be detached after the target's fields are cleared.
 */
package com.melvolor.babypics;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class IapPopupFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private IapPopupFragment target;

  /**
   * Kept only so unbind can remove the close button's listener.
   */
  private View view2131624238;

  private View view2131624241;

  private View view2131624246;

  @UiThread
  public IapPopupFragment_ViewBinding(final IapPopupFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_iap_close_button, "field 'mCloseButton' and method 'onCloseButtonClick'");
    target.mCloseButton = Utils.castView(view, R.id.fragment_iap_close_button, "field 'mCloseButton'", ImageView.class);
    view2131624238 = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClick(p0);
      }
    });
    // Views without a click method are found and cast in one step.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.fragment_iap_unlock_pack_title, "field 'mTitleView'", TextView.class);
    target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.fragment_iap_unlock_pack_description, "field 'mDescriptionView'", TextView.class);
    target.mProductImageView = Utils.findRequiredViewAsType(source, R.id.fragment_iap_unlock_pack_image, "field 'mProductImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fragment_iap_unlock_pack_button, "field 'mUnlockPackButton' and method 'onUnlockPackButtonClick'");
    target.mUnlockPackButton = Utils.castView(view, R.id.fragment_iap_unlock_pack_button, "field 'mUnlockPackButton'", TextView.class);
    view2131624241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnlockPackButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_iap_unlock_all_button, "field 'mUnlockAllButton' and method 'onUnlockAllButtonClick'");
    target.mUnlockAllButton = Utils.castView(view, R.id.fragment_iap_unlock_all_button, "field 'mUnlockAllButton'", TextView.class);
    view2131624246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnlockAllButtonClick(p0);
      }
    });
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_iap_content_layout, "field 'mContentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IapPopupFragment target = this.target;
    // Unbinding twice throws, because the target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding views after its layout is torn down.
    target.mCloseButton = null;
    target.mTitleView = null;
    target.mDescriptionView = null;
    target.mProductImageView = null;
    target.mUnlockPackButton = null;
    target.mUnlockAllButton = null;
    target.mContentLayout = null;

    // Removing the listeners drops the anonymous classes that capture the target, so the views no
    // longer refer to the fragment.
    view2131624238.setOnClickListener(null);
    view2131624238 = null;
    view2131624241.setOnClickListener(null);
    view2131624241 = null;
    view2131624246.setOnClickListener(null);
    view2131624246 = null;
  }
}
