/*
 * Connects a ShareFragment to the views inside a source view and undoes it in unbind. Most views
 * are only looked up and stored in fragment fields; three also get debounced click listeners that
 * call the fragment's print-store, delete and create-new methods, and those three are held in this
 * object's fields so unbind can detach them. unbind nulls the fragment's fields, removes the three
 * listeners, then lets the base class release its own bindings, and throws if run twice.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvolor.pics.R;

public final class ShareFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ShareFragment target;

  private View view2131493228;

  private View view2131493224;

  private View view2131493226;

  @UiThread
  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTagLine = Utils.findRequiredViewAsType(source, R.id.share_fragment_tag, "field 'mTagLine'", TextView.class);
    // The print-store button is cast to FrameLayout, so the layout must use that type or the
    // constructor throws.
    view = Utils.findRequiredView(source, R.id.share_fragment_order_prints_button, "field 'mPrintStoreButton' and method 'onPrintStoreButtonClick'");
    target.mPrintStoreButton = Utils.castView(view, R.id.share_fragment_order_prints_button, "field 'mPrintStoreButton'", FrameLayout.class);
    view2131493228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrintStoreButtonClick();
      }
    });
    target.mShareTargetContainer = Utils.findRequiredViewAsType(source, R.id.share_target_container, "field 'mShareTargetContainer'", LinearLayout.class);
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.share_fragment_image_preview, "field 'mPreview'", ImageView.class);
    target.mCreateNewText = Utils.findRequiredViewAsType(source, R.id.share_fragment_create_new_text, "field 'mCreateNewText'", TextView.class);
    target.mOrderPrintsText = Utils.findRequiredViewAsType(source, R.id.share_fragment_order_prints_text, "field 'mOrderPrintsText'", TextView.class);
    target.mSuccessLayout = Utils.findRequiredViewAsType(source, R.id.share_fragment_success_layout, "field 'mSuccessLayout'", LinearLayout.class);
    // These three views are stored as plain View, so only their presence is checked, not their
    // type.
    target.mCloudSuccessContainer = Utils.findRequiredView(source, R.id.share_fragment_success_cloud_container, "field 'mCloudSuccessContainer'");
    target.mCloudSuccessText = Utils.findRequiredViewAsType(source, R.id.share_fragment_success_cloud_text, "field 'mCloudSuccessText'", TextView.class);
    target.mCloudTickView = Utils.findRequiredView(source, R.id.share_fragment_success_cloud_tick, "field 'mCloudTickView'");
    target.mCloudProgressView = Utils.findRequiredView(source, R.id.share_fragment_success_cloud_progress, "field 'mCloudProgressView'");
    view = Utils.findRequiredView(source, R.id.share_fragment_delete_button, "field 'mDeleteButton' and method 'onDeleteButtonClick'");
    target.mDeleteButton = view;
    view2131493224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteButtonClick();
      }
    });
    // The create-new button has no fragment field; view2131493226 is its only reference, which
    // unbind needs to clear the listener.
    view = Utils.findRequiredView(source, R.id.share_fragment_create_new_button, "method 'onCreateNewButtonClick'");
    view2131493226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateNewButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShareFragment target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagLine = null;
    target.mPrintStoreButton = null;
    target.mShareTargetContainer = null;
    target.mPreview = null;
    target.mCreateNewText = null;
    target.mOrderPrintsText = null;
    target.mSuccessLayout = null;
    target.mCloudSuccessContainer = null;
    target.mCloudSuccessText = null;
    target.mCloudTickView = null;
    target.mCloudProgressView = null;
    target.mDeleteButton = null;

    // Listeners are removed before the references are dropped, so a view that outlives the
    // fragment's layout stops calling back into the fragment.
    view2131493228.setOnClickListener(null);
    view2131493228 = null;
    view2131493224.setOnClickListener(null);
    view2131493224 = null;
    view2131493226.setOnClickListener(null);
    view2131493226 = null;

    super.unbind();
  }
}
