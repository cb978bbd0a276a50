/*
 * Binds the views of a details screen to a DetailsFragment and routes their taps to the fragment's
 * handler methods. The constructor finds each view by id within the source view and stores it in
 * the fragment's fields. It keeps its own reference to every clickable view and attaches a
 * debouncing listener that forwards to the fragment. unbind reverses this by clearing the
 * fragment's fields, detaching the listeners through those references, and then letting the parent
 * binding clear its share; it may run only once per instance.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvolor.pics.R;

public final class DetailsFragment_ViewBinding extends BaseLandingFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private DetailsFragment target;

  /**
   * Kept so unbind can detach this view's listener after the fragment's typed field has been
   * cleared; the other View fields below do the same for their own views.
   */
  private View pregnantImage;

  private View bornImage;

  private View dateText;

  private View getStartedButton;

  private View maleIcon;

  private View femaleIcon;

  private View unsureIcon;

  private View skipButton;

  @UiThread
  public DetailsFragment_ViewBinding(final DetailsFragment target, View source) {
    // The parent binding runs first, so its fields on the fragment are filled before these
    // lookups.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // RelativeLayout; the quoted text names the field in that error.
    target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.details_fragment_image_container, "field 'mImageContainer'", RelativeLayout.class);
    // The view is looked up once and reused for both the field cast and the click listener, so the
    // description names both uses for a missing-view error.
    view = Utils.findRequiredView(source, R.id.details_fragment_pregnant_image_view, "field 'mPregnantImageView' and method 'onPregnantImageClick'");
    target.mPregnantImageView = Utils.castView(view, R.id.details_fragment_pregnant_image_view, "field 'mPregnantImageView'", ImageView.class);
    pregnantImage = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has finished,
    // so a rapid double tap calls onPregnantImageClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPregnantImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.details_fragment_born_image_view, "field 'mBornImageView' and method 'onBornImageClick'");
    target.mBornImageView = Utils.castView(view, R.id.details_fragment_born_image_view, "field 'mBornImageView'", ImageView.class);
    bornImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBornImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.details_fragment_date_text, "field 'mDateTextView' and method 'onDateButtonClick'");
    target.mDateTextView = Utils.castView(view, R.id.details_fragment_date_text, "field 'mDateTextView'", TextView.class);
    dateText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the two image handlers above, the date handler receives the tapped view.
        target.onDateButtonClick(p0);
      }
    });
    // Title and subtitle get no listeners, so no raw reference is kept for them.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.details_fragment_title_view, "field 'mTitleView'", TextView.class);
    target.mSubtitleView = Utils.findRequiredViewAsType(source, R.id.details_fragment_subtitle_view, "field 'mSubtitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.details_fragment_get_started_button, "field 'mGetStartedButton' and method 'onGetStartedButtonClick'");
    target.mGetStartedButton = Utils.castView(view, R.id.details_fragment_get_started_button, "field 'mGetStartedButton'", TextView.class);
    getStartedButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetStartedButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_fragment_male_icon, "field 'mMaleIcon' and method 'onMaleIconClick'");
    target.mMaleIcon = Utils.castView(view, R.id.details_fragment_male_icon, "field 'mMaleIcon'", ImageView.class);
    maleIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaleIconClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_fragment_female_icon, "field 'mFemaleIcon' and method 'onFemaleIconClick'");
    target.mFemaleIcon = Utils.castView(view, R.id.details_fragment_female_icon, "field 'mFemaleIcon'", ImageView.class);
    femaleIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFemaleIconClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_fragment_unsure_icon, "field 'mUnsureIcon' and method 'onUnsureIconClick'");
    target.mUnsureIcon = Utils.castView(view, R.id.details_fragment_unsure_icon, "field 'mUnsureIcon'", ImageView.class);
    unsureIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnsureIconClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_fragment_skip_button, "field 'mSkipButton' and method 'onSkipButtonClick'");
    target.mSkipButton = Utils.castView(view, R.id.details_fragment_skip_button, "field 'mSkipButton'", TextView.class);
    skipButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DetailsFragment target = this.target;
    // A null target means unbind already ran; stopping here prevents calling setOnClickListener on
    // view references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer references the fragment.
    this.target = null;

    target.mImageContainer = null;
    target.mPregnantImageView = null;
    target.mBornImageView = null;
    target.mDateTextView = null;
    target.mTitleView = null;
    target.mSubtitleView = null;
    target.mGetStartedButton = null;
    target.mMaleIcon = null;
    target.mFemaleIcon = null;
    target.mUnsureIcon = null;
    target.mSkipButton = null;

    // Removing each listener drops an anonymous class that captures the fragment, so the view tree
    // no longer keeps the fragment reachable.
    pregnantImage.setOnClickListener(null);
    pregnantImage = null;
    bornImage.setOnClickListener(null);
    bornImage = null;
    dateText.setOnClickListener(null);
    dateText = null;
    getStartedButton.setOnClickListener(null);
    getStartedButton = null;
    maleIcon.setOnClickListener(null);
    maleIcon = null;
    femaleIcon.setOnClickListener(null);
    femaleIcon = null;
    unsureIcon.setOnClickListener(null);
    unsureIcon = null;
    skipButton.setOnClickListener(null);
    skipButton = null;

    // The parent clears its bindings last, the reverse of the constructor's order.
    super.unbind();
  }
}
