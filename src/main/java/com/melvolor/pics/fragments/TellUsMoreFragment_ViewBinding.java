/*
 * Connects TellUsMoreFragment's annotated fields and click methods to its layout. The constructor
 * looks each view up in source by id, casts it, stores it on the target, and attaches a listener
 * that calls the matching handler. unbind reverses this and may run only once per instance. The
 * three view fields keep the clicked views so their listeners can be removed later.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.UiThread;
import android.support.percent.PercentFrameLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvolor.pics.R;

public final class TellUsMoreFragment_ViewBinding extends BaseLandingFragment_ViewBinding {
  /**
   * Set to null by unbind, so it also serves as the already-unbound marker.
   */
  private TellUsMoreFragment target;

  private View view2131493243;

  private View view2131493245;

  private View view2131493238;

  @UiThread
  public TellUsMoreFragment_ViewBinding(final TellUsMoreFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.mButtonContainer = Utils.findRequiredViewAsType(source, R.id.tell_us_more_fragment_button_container, "field 'mButtonContainer'", PercentFrameLayout.class);
    target.mPregnantContainer = Utils.findRequiredViewAsType(source, R.id.tell_us_more_fragment_pregnant_container, "field 'mPregnantContainer'", LinearLayout.class);
    target.mBabyContainer = Utils.findRequiredViewAsType(source, R.id.tell_us_more_fragment_baby_container, "field 'mBabyContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tell_us_more_fragment_pregnant_button, "field 'mPregnantButton' and method 'onPregnantButtonClick'");
    target.mPregnantButton = Utils.castView(view, R.id.tell_us_more_fragment_pregnant_button, "field 'mPregnantButton'", ImageView.class);
    view2131493243 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not call the
    // handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPregnantButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tell_us_more_fragment_baby_button, "field 'mBabyButton' and method 'onBabyButtonClick'");
    target.mBabyButton = Utils.castView(view, R.id.tell_us_more_fragment_baby_button, "field 'mBabyButton'", ImageView.class);
    view2131493245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBabyButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tell_us_more_fragment_skip_button, "field 'mSkipButton' and method 'onSkipButtonClick'");
    target.mSkipButton = Utils.castView(view, R.id.tell_us_more_fragment_skip_button, "field 'mSkipButton'", TextView.class);
    view2131493238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TellUsMoreFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonContainer = null;
    target.mPregnantContainer = null;
    target.mBabyContainer = null;
    target.mPregnantButton = null;
    target.mBabyButton = null;
    target.mSkipButton = null;

    // Listeners are cleared so the views no longer reach the fragment through the anonymous
    // listener classes.
    view2131493243.setOnClickListener(null);
    view2131493243 = null;
    view2131493245.setOnClickListener(null);
    view2131493245 = null;
    view2131493238.setOnClickListener(null);
    view2131493238 = null;

    // Parent bindings are released last, after this class's own fields.
    super.unbind();
  }
}
