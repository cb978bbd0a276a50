/*
 * Binds OdsPopupFragment's view fields and click handlers to the views of an inflated layout. The
 * constructor looks up each view by id, checks its type, stores it in the fragment's field and
 * attaches debounced click listeners to the close and unlock buttons. unbind reverses all of this,
 * clearing the fields and listeners so the fragment keeps no view references. It may be called
 * only once.
 */
package com.melvolor.babypics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvolor.pics.widgets.CountdownView;

public class OdsPopupFragment_ViewBinding implements Unbinder {
  private OdsPopupFragment target;
  
  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View closeButtonView;
  private View unlockAllButtonView;
  
  @UiThread
  public OdsPopupFragment_ViewBinding(final OdsPopupFragment target,
                                      final View source) {
    this.target = target;
    
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted description names the field in that error.
    target.mSummary = Utils.findRequiredViewAsType(source, R.id.fragment_ods_summary,
        "field 'mSummary'", TextView.class);
    target.mUnlockAllButton = Utils.findRequiredViewAsType(source,
        R.id.fragment_ods_unlock_all_button, "field 'mUnlockAllButton'", TextView.class);
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.fragment_ods_countdown_view,
        "field 'mCountdownView'", CountdownView.class);
    
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_ods_close_button,
        "field 'mCloseButton' and method 'onCloseButtonClick'");
    target.mCloseButton = Utils.castView(view, R.id.fragment_ods_close_button,
        "field 'mCloseButton'", ImageView.class);
    closeButtonView = view;
    // The debouncing listener ignores taps that come in quick succession, so the handler is not
    // run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseButtonClick(clickedView);
      }
    });
    
    target.mHeaderImage = Utils.findRequiredViewAsType(source, R.id.fragment_ods_header_image,
        "field 'mHeaderImage'", ImageView.class);
    target.mRibbonView = Utils.findRequiredViewAsType(source, R.id.fragment_ods_ribbon_image,
        "field 'mRibbonView'", ImageView.class);
    target.mBullet1 = Utils.findRequiredViewAsType(source, R.id.fragment_ods_bullet_1,
        "field 'mBullet1'", TextView.class);
    target.mBullet2 = Utils.findRequiredViewAsType(source, R.id.fragment_ods_bullet_2,
        "field 'mBullet2'", TextView.class);
    target.mBullet3 = Utils.findRequiredViewAsType(source, R.id.fragment_ods_bullet_3,
        "field 'mBullet3'", TextView.class);
    
    // The unlock button is looked up a second time here, only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.fragment_ods_unlock_all_button,
        "method 'onUnlockAllButtonClick'");
    unlockAllButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUnlockAllButtonClick(clickedView);
      }
    });
  }
  
  @CallSuper
  @Override
  public void unbind() {
    final OdsPopupFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.mSummary = null;
    target.mUnlockAllButton = null;
    target.mCountdownView = null;
    target.mCloseButton = null;
    target.mHeaderImage = null;
    target.mRibbonView = null;
    target.mBullet1 = null;
    target.mBullet2 = null;
    target.mBullet3 = null;
    
    // Listeners are removed so the views no longer refer to the fragment through these callbacks.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    unlockAllButtonView.setOnClickListener(null);
    unlockAllButtonView = null;
  }
}
