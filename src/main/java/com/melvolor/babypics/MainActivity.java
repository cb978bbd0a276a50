/*
 * Hosts the app's main screen and ties it to in-app billing: it owns one BLIABHelper, built in
 * onCreate and disposed in onDestroy, and starts billing setup whenever it resumes or regains
 * connectivity. Inventory changes arrive through an event bus; the inner BusManager records the
 * purchase ids in AppConfig, refreshes a visible subcategory picker and re-queues the sale popup.
 * Locked fonts and overlays open an IapPopupFragment, and purchase requests go to the helper only
 * once setup is done. The delayed OdsPopupFragment is queued on resume and on inventory change,
 * and the pending post is cancelled on pause.
 */
package com.melvolor.babypics;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melvolor.babypics.billing.AbstractBillingFragment;
import com.melvolor.babypics.billing.BLIABHelper;
import com.melvolor.babypics.billing.utils.Inventory;
import com.melvolor.pics.AbstractMainActivity;
import com.melvolor.pics.AppConfig;
import com.melvolor.pics.ArtworkSubcategory;
import com.melvolor.pics.fragments.ArtworkCategoryPickerFragment;
import com.melvolor.pics.fragments.ArtworkSubcategoryPickerFragment;
import com.melvolor.pics.util.BusHelper;
import com.melvolor.pics.util.ExtendedTransaction;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MainActivity extends AbstractMainActivity implements AbstractBillingFragment.BillingCommunicator {
  private static final Logger log = LoggerFactory.getLogger(MainActivity.class);
  
  /**
   * Delay in milliseconds before the sale popup appears, passed to postDelayed.
   */
  private static final int ODS_POPUP_DELAY = 1_000;
  
  @NonNull
  private final BusHelper mBusHelper = new BusHelper();
  
  /**
   * Subscriber object that receives bus events; it is registered only between onStart and onStop.
   */
  @NonNull
  private final BusManager mBusManager = new BusManager();
  
  /**
   * Assigned in onCreate, so every later lifecycle callback and purchase path can use it.
   */
  @NonNull
  private BLIABHelper mBillingHelper;
  
  @NonNull
  private final Runnable mShowOdsRunnable = new Runnable() {
    public void run() {
      // The runnable fires a second after being posted, so it checks again that the activity is
      // still in the foreground before adding a fragment.
      if (mResumed) {
        final Inventory inventory = mBillingHelper.getInventory();
        // Yields false while the helper has no inventory, so a post made before billing setup
        // finishes shows nothing; the inventory-change handler posts again later.
        if (OdsPopupFragment.shouldShowPopup(inventory)) {
          final OdsPopupFragment f = OdsPopupFragment.newInstance(inventory);
          showFragment(f, ExtendedTransaction.TransitionType.SLIDE_VERTICAL,
              R.id.fragment_overlay, true);
        }
      }
    }
  };
  
  public void postEvent(final Object event) {
    mBusHelper.postEvent(event);
  }
  
  public void registerBus(final Object subscriber) {
    mBusHelper.registerBus(subscriber);
  }
  
  public void unregisterBus(final Object subscriber) {
    mBusHelper.unregisterBus(subscriber);
  }
  
  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    mBillingHelper = new BLIABHelper(this);
  }
  
  @Override
  protected void onActivityResult(final int requestCode, final int resultCode,
                                  final Intent data) {
    // The billing helper gets the first chance at every result; only results it does not consume
    // reach the superclass.
    if (!mBillingHelper.handleActivityResult(requestCode, resultCode, data)) {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
  
  @Override
  public void onLockedFontSelected(@Nullable AppConfig.Font font) {
    showIapPopup(BLIABHelper.Sku.FONTPACK);
  }
  
  @Override
  public void onLockedOverlaySelected(@NonNull ArtworkSubcategory subcategory) {
    if (subcategory == null) {
      throw new NullPointerException("subcategory");
    }
    
    // A product id that parseSku cannot map yields null; it is logged and no popup is shown.
    final BLIABHelper.Sku sku = BLIABHelper.Sku.parseSku(subcategory.productId);
    if (sku != null) {
      showIapPopup(sku);
    } else {
      log.error("Invalid product id: {}", subcategory.productId);
    }
  }
  
  @Override
  public void purchaseRequested(@NonNull BLIABHelper.Sku sku) {
    if (sku == null) {
      throw new NullPointerException("sku");
    }
    
    // Launching a purchase before setup completes is refused, and an error snackbar is shown
    // instead.
    if (mBillingHelper.isSetupDone()) {
      mBillingHelper.launchPurchaseFlow(this, sku);
    } else {
      showErrorSnackbar(R.string.unable_to_connect);
    }
  }
  
  private void showIapPopup(@NonNull BLIABHelper.Sku sku) {
    if (sku == null) {
      throw new NullPointerException("sku");
    }
    
    final IapPopupFragment f = IapPopupFragment.newInstance(sku, mBillingHelper.getInventory());
    showFragment(f, ExtendedTransaction.TransitionType.SLIDE_VERTICAL,
        R.id.fragment_overlay, true);
  }
  
  private void postOdsPopup() {
    // If the sale popup is already on top, nothing is queued, so it is never stacked twice.
    if (!(mCurrentFragment instanceof OdsPopupFragment)) {
      // Cancelling first leaves at most one pending post: calls from onResume and from an
      // inventory change collapse into one run, 1000 ms after the last call.
      mHandler.removeCallbacks(mShowOdsRunnable);
      mHandler.postDelayed(mShowOdsRunnable, ODS_POPUP_DELAY);
    }
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    
    setupBillingIfNecessary();
    postOdsPopup();
  }
  
  @Override
  protected void onConnectivityChanged(final boolean connected) {
    super.onConnectivityChanged(connected);
    
    setupBillingIfNecessary();
  }
  
  /**
   * Called from both onResume and onConnectivityChanged, so setup that could not start offline is
   * retried once the network returns.
   */
  private void setupBillingIfNecessary() {
    if (isConnected()) {
      if (!mBillingHelper.isSetupDone()) {
        mBillingHelper.startSetup();
      }
    }
  }
  
  @Override
  protected void onPause() {
    super.onPause();
    
    // Drops a pending popup so it cannot be shown while the activity is paused.
    mHandler.removeCallbacks(mShowOdsRunnable);
  }
  
  @Override
  protected void onStart() {
    super.onStart();
    
    registerBus(mBusManager);
  }
  
  @Override
  protected void onStop() {
    // Unregistered before super.onStop, mirroring registration after super.onStart.
    unregisterBus(mBusManager);
    
    super.onStop();
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    
    mBillingHelper.dispose();
  }
  
  @NonNull
  @Override
  protected ArtworkCategoryPickerFragment newArtworkCategoryPickerFragment() {
    // Gets whatever inventory the helper holds at the moment the picker is built.
    return ArtworkCategoryUpsellFragment.newInstance(mBillingHelper.getInventory());
  }
  
  private final class BusManager {
    @Subscribe
    public void onInventoryChangeEvent(@NonNull BLIABHelper.InventoryChangeEvent event) {
      if (event == null) {
        throw new NullPointerException("event");
      }
      
      final Inventory inventory = event.getInventory();
      log.info("inventory changed: {}", inventory);
      
      if (inventory != null) {
        final List<String> purchases = new ArrayList<>();
        // Only the keys of the purchase map are kept; they are passed to AppConfig as the list of
        // purchased ids.
        for (final String purchaseId : inventory.getPurchaseMap().keySet()) {
          purchases.add(purchaseId);
        }
        
        AppConfig.updatePurchases(getApplicationContext(), purchases);
      }
      
      // Reloads the subcategory list on screen so its locked items reflect the new purchases.
      if (mCurrentFragment instanceof ArtworkSubcategoryPickerFragment) {
        ((ArtworkSubcategoryPickerFragment) mCurrentFragment).reloadSubcategories();
      }
      
      if (mResumed) {
        postOdsPopup();
      }
    }
    
    @Subscribe
    public void onPurchaseEvent(@NonNull BLIABHelper.PurchaseEvent event) {
      if (event == null) {
        throw new NullPointerException("event");
      }
      
      // After a purchase event, an open purchase popup is closed by popping the back stack.
      if (mCurrentFragment instanceof IapPopupFragment) {
        popBackStack();
      }
    }
  }
}
