/*
 * Connects a CropFragment to its inflated layout. The constructor looks up the crop view and the
 * four buttons and fills the fragment's two view fields. It routes each button's clicks to the
 * matching handler through debouncing listeners. The button views are kept so that unbind can
 * remove those listeners and clear the fragment's fields. unbind is meant to be called once per
 * binding.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvolor.pics.R;
import com.melvolor.pics.crop.CropView;

public final class CropFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CropFragment target;

  private View nextButtonView;
  private View aspectRatioButtonView;
  private View resetButtonView;
  private View rotateButtonView;

  @UiThread
  public CropFragment_ViewBinding(final CropFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the layout or has the wrong type, naming the
    // field or method in the message.
    target.mCropView = Utils.findRequiredViewAsType(source, R.id.crop_view, "field 'mCropView'", CropView.class);
    view = Utils.findRequiredView(source, R.id.next_button, "field 'mNextButton' and method 'onNextButtonClick'");
    target.mNextButton = Utils.castView(view, R.id.next_button, "field 'mNextButton'", TextView.class);
    nextButtonView = view;
    // Debouncing listener, so rapid repeat taps are dropped rather than each running the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.crop_aspect_ratio_button, "method 'onAspectRatioButtonClick'");
    aspectRatioButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAspectRatioButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_button, "method 'onResetButtonClick'");
    resetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rotate_button, "method 'onRotateButtonClick'");
    rotateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRotateButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CropFragment target = this.target;
    // A second call fails because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCropView = null;
    target.mNextButton = null;

    // Listeners are removed so the views no longer refer back to the fragment.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    aspectRatioButtonView.setOnClickListener(null);
    aspectRatioButtonView = null;
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
    rotateButtonView.setOnClickListener(null);
    rotateButtonView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
