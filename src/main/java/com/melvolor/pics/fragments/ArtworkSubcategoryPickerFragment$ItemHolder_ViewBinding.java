/*
 * Fills the five view fields of an ArtworkSubcategoryPickerFragment.ItemHolder by looking up each
 * required view by id inside the row view and casting it to the field's type, and clears those
 * fields again in unbind. The constructor does all the lookups at once, and unbind may run only
 * once per binding.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvolor.pics.R;

public final class ArtworkSubcategoryPickerFragment$ItemHolder_ViewBinding implements Unbinder {
  private ArtworkSubcategoryPickerFragment.ItemHolder target;

  @UiThread
  public ArtworkSubcategoryPickerFragment$ItemHolder_ViewBinding(ArtworkSubcategoryPickerFragment.ItemHolder target,
      View source) {
    // The target is kept so that unbind can null the same holder's fields later.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view has a
    // different type, and it uses the quoted field description in that error message.
    target.overlay1 = Utils.findRequiredViewAsType(source, R.id.overlay1_img, "field 'overlay1'", ImageView.class);
    target.overlay2 = Utils.findRequiredViewAsType(source, R.id.overlay2_img, "field 'overlay2'", ImageView.class);
    target.overlay1Btn = Utils.findRequiredViewAsType(source, R.id.overlay1_button, "field 'overlay1Btn'", RelativeLayout.class);
    target.overlay2Btn = Utils.findRequiredViewAsType(source, R.id.overlay2_button, "field 'overlay2Btn'", RelativeLayout.class);
    target.subcatCellLayout = Utils.findRequiredViewAsType(source, R.id.subcat_cell_layout, "field 'subcatCellLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ArtworkSubcategoryPickerFragment.ItemHolder target = this.target;
    // Nulling the target below makes a second unbind call hit this exception instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overlay1 = null;
    target.overlay2 = null;
    target.overlay1Btn = null;
    target.overlay2Btn = null;
    target.subcatCellLayout = null;
  }
}
