/*
 * Binds a FooterHolder's upsell button. The constructor finds the required view in the holder's
 * item view, stores it in mUpsellButton and sends debounced clicks to onUpsellButtonClick, and
 * unbind undoes all of this.
 */
package com.melvolor.babypics;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ArtworkCategoryUpsellFragment$FooterHolder_ViewBinding implements Unbinder {
  private ArtworkCategoryUpsellFragment.FooterHolder target;

  private View view2131624143;

  @UiThread
  public ArtworkCategoryUpsellFragment$FooterHolder_ViewBinding(
      final ArtworkCategoryUpsellFragment.FooterHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.artwork_category_upsell_button, "field 'mUpsellButton' and method 'onUpsellButtonClick'");
    target.mUpsellButton = Utils.castView(view, R.id.artwork_category_upsell_button, "field 'mUpsellButton'", TextView.class);
    // Kept here so unbind can still remove the click listener after the holder's field has been
    // nulled.
    view2131624143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpsellButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArtworkCategoryUpsellFragment.FooterHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpsellButton = null;

    view2131624143.setOnClickListener(null);
    view2131624143 = null;
  }
}
