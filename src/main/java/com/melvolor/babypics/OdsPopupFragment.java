/*
 * Shows a one-time sale popup that offers the UNLOCKALLSALE product. MainActivity first calls the
 * static shouldShowPopup and then newInstance, which stores the sale price, when one is known, in
 * the argument bundle. onCreate reads that bundle, and onViewCreated fills the views and sets a
 * process-wide flag, so later checks refuse a second showing. While resumed, a countdown runs to
 * the sale's end and closes the popup when it finishes. If the sale is no longer on, the popup
 * dismisses itself after a short delay.
 */
package com.melvolor.babypics;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvolor.babypics.billing.AbstractBillingFragment;
import com.melvolor.babypics.billing.BLIABHelper;
import com.melvolor.babypics.billing.utils.Inventory;
import com.melvolor.babypics.billing.utils.SkuDetails;
import com.melvolor.pics.api.ApiController;
import com.melvolor.pics.util.DeviceUtils;
import com.melvolor.pics.util.ImageUtils;
import com.melvolor.pics.util.TextUtils;
import com.melvolor.pics.widgets.CountdownView;

import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import lombok.NonNull;

public class OdsPopupFragment extends AbstractBillingFragment {
  private static final String ARG_SALE_PRICE = "salePrice";
  
  /**
   * Milliseconds to wait in onResume before closing a popup whose sale is no longer on.
   */
  private static final int DISMISS_DELAY = 500;
  
  private static final GregorianCalendar SALE_START_DATE = new GregorianCalendar(2016, 4, 8, 9, 0);
  
  private static final GregorianCalendar SALE_FINISH_DATE = new GregorianCalendar(2016, 4, 9, 9, 0);
  
  /**
   * Only show ODS for certain geographical areas
   */
  public static final List<String> SALE_COUNTRIES = Arrays.asList(
      "US",
      "AU",
      "CA",
      "ZA",
      "NZ",
      "SG",
      "BE",
      "BR",
      "CL",
      "CH",
      "CO",
      "DK",
      "FJ",
      "FI",
      "DE",
      "HK",
      "IT",
      "NL",
      "VE",
      "UY"
  );
  
  /**
   * Static, so it lasts for the process: it is set once any popup's view is created and is false
   * again only in a new process.
   */
  private static boolean sHasShownPopup = false;
  
  @BindView(R.id.fragment_ods_summary)
  TextView mSummary;
  
  @BindView(R.id.fragment_ods_unlock_all_button)
  TextView mUnlockAllButton;
  
  @BindView(R.id.fragment_ods_countdown_view)
  CountdownView mCountdownView;
  
  @BindView(R.id.fragment_ods_close_button)
  ImageView mCloseButton;
  
  @BindView(R.id.fragment_ods_header_image)
  ImageView mHeaderImage;
  
  @BindView(R.id.fragment_ods_ribbon_image)
  ImageView mRibbonView;
  
  @BindView(R.id.fragment_ods_bullet_1)
  TextView mBullet1;
  
  @BindView(R.id.fragment_ods_bullet_2)
  TextView mBullet2;
  
  @BindView(R.id.fragment_ods_bullet_3)
  TextView mBullet3;
  
  @Nullable
  private String mSalePrice;
  
  public static boolean isSaleOn() {
    boolean countryOk = false;
    final String countryCode = Locale.getDefault().getCountry();
    if (SALE_COUNTRIES.contains(countryCode)) {
      countryOk = true;
    }
    
    boolean dateOk = false;
    final GregorianCalendar currentDate = new GregorianCalendar();
    // Both bounds are strict: at exactly the start or finish instant the sale counts as off.
    if (currentDate.getTimeInMillis() > SALE_START_DATE.getTimeInMillis()
        && currentDate.getTimeInMillis() < SALE_FINISH_DATE.getTimeInMillis()) {
      dateOk = true;
    }
    
    return countryOk && dateOk;
  }
  
  public static boolean shouldShowPopup(@Nullable final Inventory inventory) {
    // A null inventory always yields false, so the popup waits until billing has produced an
    // inventory.
    return inventory != null && !ApiController.isProPurchased()
        && isSaleOn() && !sHasShownPopup;
  }
  
  @NonNull
  public static OdsPopupFragment newInstance(@Nullable final Inventory inventory) {
    final OdsPopupFragment f = new OdsPopupFragment();
    
    // A bundle is always attached, even without a price, so onCreate's check passes for every
    // fragment built here.
    final Bundle args = new Bundle();
    if (inventory != null) {
      final SkuDetails skuDetails = inventory.getSkuDetails(BLIABHelper.Sku.UNLOCKALLSALE);
      if (skuDetails != null) {
        args.putString(ARG_SALE_PRICE, skuDetails.getPrice());
      }
    }
    f.setArguments(args);
    
    return f;
  }
  
  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    final Bundle arguments = getArguments();
    // Only a fragment built without newInstance arrives here with no arguments.
    if (arguments == null) {
      throw new IllegalStateException("Must pass inventory via bundle");
    }
    
    // Null when the inventory or its UNLOCKALLSALE details were missing; the button then shows the
    // mUnableToConnect text.
    mSalePrice = arguments.getString(ARG_SALE_PRICE);
  }
  
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_ods_popup, container, false);
  }
  
  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    
    final Context context = getActivity();
    
    // When the countdown ends, the popup closes itself as if back were pressed.
    mCountdownView.setCountdownFinishedListener(() -> simulateBackPress());
    
    // An image that fails to load from assets is hidden instead of leaving an empty slot.
    if (!ImageUtils.loadImageFromAssets(mRibbonView, context.getAssets(),
        "iap/ods_ribbon.png")) {
      mRibbonView.setVisibility(View.GONE);
    }
    
    if (!ImageUtils.loadImageFromAssets(mHeaderImage, context.getAssets(),
        "iap/ods_header_image.jpg")) {
      mHeaderImage.setVisibility(View.GONE);
    }
    
    mUnlockAllButton.setText(getString(R.string.unlock_all_extras_price,
        TextUtils.isEmpty(mSalePrice) ? mUnableToConnect : mSalePrice));
    
    if (DeviceUtils.isNarrowAspect(context)) {
      final Resources res = context.getResources();
      final ViewGroup.MarginLayoutParams headerParams =
          (ViewGroup.MarginLayoutParams) mHeaderImage.getLayoutParams();
      headerParams.topMargin = res.getDimensionPixelSize(
          R.dimen.fragment_ods_narrow_header_top_margin);
      
      final ViewGroup.MarginLayoutParams unlockButtonParams =
          (ViewGroup.MarginLayoutParams) mUnlockAllButton.getLayoutParams();
      // The margins are ints, so the compound assignment truncates: a bottom margin of 15 becomes
      // 7, while side margins of 12 become 24.
      unlockButtonParams.bottomMargin *= 0.5f;
      unlockButtonParams.leftMargin *= 2;
      unlockButtonParams.rightMargin *= 2;
      
      // On narrow screens the countdown is also drawn at 80% of its size.
      mCountdownView.setScaleX(0.8f);
      mCountdownView.setScaleY(0.8f);
    }
    
    mBullet1.setText(TextUtils.fromHtml(context, R.string.ods_bullet_1));
    mBullet2.setText(TextUtils.fromHtml(context, R.string.ods_bullet_2));
    mBullet3.setText(TextUtils.fromHtml(context, R.string.ods_bullet_3));
    
    mSummary.setText(TextUtils.fromHtml(context, R.string.ods_summary));
    
    // Set here instead of in newInstance, so only a popup whose view was actually built counts as
    // shown.
    sHasShownPopup = true;
  }
  
  @Override
  public void onResume() {
    super.onResume();
    
    // dismiss if the sale is not running in this region or at this time
    if (!isSaleOn()) {
      // Runs on every resume, so a popup reopened after the sale window closes removes itself
      // after 500 ms.
      mCountdownView.postDelayed(() -> simulateBackPress(), DISMISS_DELAY);
    } else {
      // Restarted on each resume because onPause stops it.
      mCountdownView.startTimer(SALE_FINISH_DATE, 100L);
    }
  }
  
  @Override
  public void onPause() {
    super.onPause();
    
    mCountdownView.stopTimer();
  }
  
  @Override
  public void onDestroyView() {
    // Stopped before super.onDestroyView while the countdown view is still bound.
    mCountdownView.stopTimer();
    
    super.onDestroyView();
  }
  
  @OnClick(R.id.fragment_ods_close_button)
  void onCloseButtonClick(@NonNull View view) {
    if (view == null) {
      throw new NullPointerException("view");
    }
    
    // The spring animation runs first; the popup closes in its completion callback.
    springView(view, () -> simulateBackPress());
  }
  
  @OnClick(R.id.fragment_ods_unlock_all_button)
  void onUnlockAllButtonClick(@NonNull View view) {
    if (view == null) {
      throw new NullPointerException("view");
    }
    
    // The purchase is requested through the billing base class once the button animation
    // completes.
    springView(view, () -> requestPurchase(BLIABHelper.Sku.UNLOCKALLSALE));
  }
}
