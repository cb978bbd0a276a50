/*
 * Wraps the in-app billing helper for the app: it sets up billing, queries inventory for every
 * Sku, launches purchases and consumptions, and publishes the results as bus events. startSetup
 * must run first, and its callback triggers queryInventory, which stores the returned Inventory in
 * mInventory and posts an InventoryChangeEvent. Purchase and consume callbacks then update that
 * cached inventory in place and post fresh events, falling back to a full re-query when a consume
 * cannot be applied locally. Errors go to the log or to a snackbar on the activity, which is held
 * through a weak reference.
 */
package com.melvolor.babypics.billing;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.melvolor.babypics.OdsPopupFragment;
import com.melvolor.babypics.R;
import com.melvolor.babypics.billing.utils.IabHelper;
import com.melvolor.babypics.billing.utils.IabResult;
import com.melvolor.babypics.billing.utils.Inventory;
import com.melvolor.babypics.billing.utils.Purchase;
import com.melvolor.pics.AbstractMainActivity;
import com.melvolor.pics.BLApplication;
import com.melvolor.pics.util.BusHelper;
import com.melvolor.pics.util.RequestCode;
import com.squareup.otto.Produce;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BLIABHelper extends IabHelper {
    /**
     * Marks a Sku that has no description resource; getDescription maps it to null.
     */
    private static final int INVALID = -1;
    private static final String PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    private static final Logger log = LoggerFactory.getLogger(BLIABHelper.class);
    @NonNull
    private final BusHelper mBusHelper = new BusHelper();
    @NonNull
    private final List<String> mSkuList = new ArrayList<>();
    @NonNull
    private final WeakReference<AbstractMainActivity> mActivity;
    @Nullable
    private Inventory mInventory;

    public BLIABHelper(@NonNull final AbstractMainActivity activity) {
        super(BLApplication.sInstance, PUBLIC_KEY);

        if (activity == null) {
            throw new NullPointerException("activity");
        }

        // Builds the id list from all 17 enum values, for example UNLOCKALLSALE becomes
        // "unlockallsale".
        for (final Sku sku : Sku.values()) {
            mSkuList.add(sku.getValue());
        }
        mActivity = new WeakReference<>(activity);
    }

    public void postEvent(final Object event) {
        mBusHelper.postEvent(event);
    }

    public void registerBus(final Object object) {
        mBusHelper.registerBus(object);
    }

    public void unregisterBus(final Object object) {
        mBusHelper.unregisterBus(object);
    }

    @Nullable
    public Inventory getInventory() {
        return mInventory;
    }

    public void startSetup() {
        log.debug("starting setup");

        // A failed or null setup result is only logged as an error; inventory is queried only
        // after a successful setup.
        startSetup(result -> {
            if (result != null && result.isSuccess()) {
                queryInventory();
            } else {
                reportError("Error setting up billing");
            }
        });
    }

    @NonNull
    public static Sku getUnlockAllSku() {
        // Picks the sale variant whenever OdsPopupFragment.isSaleOn() is true, so the returned Sku
        // can differ between calls.
        return OdsPopupFragment.isSaleOn() ? Sku.UNLOCKALLSALE : Sku.UNLOCKALL;
    }

    private void queryInventory() {
        // These guards keep a query from running before setup has finished or after disposal; in
        // both cases the method only logs and returns.
        if (!isSetupDone()) {
            log.debug("setup not complete, inventory will be automatically queried");
        } else if (isDisposed()) {
            log.debug("bliab helper disposed, not querying");
        } else {
            queryInventoryAsync(true, mSkuList, (result, inventory) -> {
                if (result != null && result.isSuccess()) {
                    log.debug("inventory query successful: {}", result);

                    // The cache is replaced before posting, so the event and getInventory hand
                    // subscribers the same object.
                    mInventory = inventory;
                    postEvent(new InventoryChangeEvent(mInventory));
                } else {
                    log.error("error querying inventory: {}", result);

                    // A failed query leaves the previous cached inventory in place, which may
                    // still be null.
                    showErrorSnackbar(R.string.iab_error);
                }
            });
        }
    }

    public void launchPurchaseFlow(@NonNull final Activity activity, @NonNull final Sku sku) {
        if (activity == null) {
            throw new NullPointerException("activity");
        }

        if (sku == null) {
            throw new NullPointerException("sku");
        }

        // The ordinal of REQUEST_PURCHASE serves as the request code, so reordering RequestCode
        // changes the code the result arrives under; the token, for example "unlockallToken", is
        // the last argument. Unlike requestPurchase, this does not check setup.
        launchPurchaseFlow(activity, sku.getValue(), RequestCode.REQUEST_PURCHASE.ordinal(),
                (result, purchase) -> onIabPurchaseFinished(result, purchase), sku.getToken());
    }

    public void launchConsumeFlow(@NonNull final Purchase consumePurchase) {
        if (consumePurchase == null) {
            throw new NullPointerException("consumePurchase");
        }

        consumeAsync(consumePurchase, (purchase, result) -> {
            // A successful consume just drops that SKU from the cached inventory; if the consume
            // failed or nothing is cached yet, a full re-query rebuilds the inventory instead.
            if (result != null && result.isSuccess() && mInventory != null) {
                mInventory.erasePurchase(purchase.getSku());

                postEvent(new InventoryChangeEvent(mInventory));
            } else {
                queryInventory();
            }
        });
    }

    final void onIabPurchaseFinished(@Nullable final IabResult result, @Nullable final Purchase purchase) {
        // A null result is ignored entirely, and any response code not listed below falls to
        // default and does nothing.
        if (result != null) {
            final int response = result.getResponse();
            log.debug("response: {}", response);
            // billing response codes
            switch (response) {
                case 0:
                    // Success changes state only when both an inventory and a purchase exist; the
                    // PurchaseEvent is posted before the InventoryChangeEvent.
                    if (mInventory != null && purchase != null) {
                        mInventory.addPurchase(purchase);

                        postEvent(new PurchaseEvent(purchase));
                        postEvent(new InventoryChangeEvent(mInventory));
                    }
                    break;
                case 1:
                    log.debug("user cancelled purchase");
                    break;
                // Codes 3 and 4 show the unavailable message and codes 5 and 6 the generic billing
                // error, while codes 1, 7 and 8 are only logged.
                case 3:
                case 4:
                    showErrorSnackbar(R.string.iab_unavailable);
                    break;
                case 5:
                case 6:
                    showErrorSnackbar(R.string.iab_error);
                    break;
                case 7:
                    log.debug("item already owned");
                    break;
                case 8:
                    log.debug("item not owned?");
                    break;
                default:
                    break;
            }
        }
    }

    public void requestPurchase(@NonNull final Activity activity, @NonNull final Sku sku) {
        if (activity == null) {
            throw new NullPointerException("activity");
        }

        if (sku == null) {
            throw new NullPointerException("sku");
        }

        // This entry point refuses to start a purchase before setup has completed and tells the
        // user instead.
        if (!isSetupDone()) {
            showErrorSnackbar(R.string.iab_unavailable);
        } else {
            launchPurchaseFlow(activity, sku);
        }
    }

    private void showErrorSnackbar(@StringRes final int resourceId) {
        final AbstractMainActivity activity = mActivity.get();
        // If the activity has been collected, the message is dropped silently.
        if (activity != null) {
            activity.showErrorSnackbar(resourceId);
        }
    }

    /**
     * Resolves the message through the activity, so nothing is logged once the activity is gone.
     */
    private void reportError(@StringRes final int resourceId) {
        final AbstractMainActivity activity = mActivity.get();
        if (activity != null) {
            final String errorString = activity.getString(resourceId);
            reportError(errorString);
        }
    }

    private void reportError(@NonNull final String message) {
        if (message == null) {
            throw new NullPointerException("message");
        }

        // The message is wrapped in a BillingException only so the log entry carries a stack
        // trace; nothing is thrown.
        log.error(message, new BillingException(message));
    }

    /**
     * Otto calls this producer when a subscriber for InventoryChangeEvent registers on a bus this
     * helper is registered with, handing it the current cache, which is null before the first
     * successful query.
     */
    @Produce
    @NonNull
    public InventoryChangeEvent produceInventoryChangeEvent() {
        return new InventoryChangeEvent(mInventory);
    }

    /**
     * Carries the inventory as it was at posting time; the private constructor means only this
     * helper creates these events.
     */
    public static final class InventoryChangeEvent {
        @Nullable
        private final Inventory mInventory;

        @Nullable
        public Inventory getInventory() {
            return mInventory;
        }

        private InventoryChangeEvent(@Nullable final Inventory inventory) {
            mInventory = inventory;
        }
    }

    /**
     * Posted only for successful purchases, and its constructor rejects a null purchase.
     */
    public static final class PurchaseEvent {
        @NonNull
        private final Purchase mPurchase;

        @NonNull
        public Purchase getPurchase() {
            return mPurchase;
        }

        private PurchaseEvent(@NonNull final Purchase purchase) {
            if (purchase == null) {
                throw new NullPointerException("purchase");
            }

            mPurchase = purchase;
        }
    }

    /**
     * Each constant's lowercase name is its store product id; the pack constants carry a title,
     * description and image name, while the two unlock constants carry only a title.
     */
    public enum Sku {
        BABYHUMOURPACK(R.string.display_name_baby_humour, R.string.product_desc_babyhumourpack,
                "upsell_cat_baby_humour"),
        BIGKIDSFIRSTSPACK(R.string.display_name_big_kids_firsts, R.string.product_desc_bigkidsfirstspack,
                "upsell_cat_bigkids_firsts"),
        EASTERPACK(R.string.display_name_easter, R.string.product_desc_easterpack, "upsell_cat_easter"),
        HALLOWEENPACK(R.string.display_name_halloween, R.string.product_desc_halloweenpack, "upsell_cat_halloween"),
        VALENTINESPACK(R.string.display_name_valentines, R.string.product_desc_valentinespack, "upsell_cat_valentines"),
        STPATRICKSPACK(R.string.display_name_stpatricksday, R.string.product_desc_stpatricksdaypack,
                "upsell_cat_paddys"),
        EVERYDAYPACK(R.string.display_name_everyday, R.string.product_desc_everydaypack, "upsell_cat_everyday"),
        FAMILYFUNPACK(R.string.display_name_family_fun, R.string.product_desc_familyfunpack, "upsell_cat_family_fun"),
        FIRSTHOLIDAYSSPORTSPACK(R.string.display_name_first_holidays_and_sports,
                R.string.product_desc_firstholidayssportspack, "upsell_cat_holiday_sports_firsts"),
        GENDERREVEALPACK(R.string.display_name_gender_reveal, R.string.product_desc_genderrevealpack,
                "upsell_cat_gender"),
        PHOTOPROPSPACK(R.string.display_name_photo_props, R.string.product_desc_photopropspack,
                "upsell_cat_photo_props"),
        PREGNANCYHUMOURPACK(R.string.display_name_pregnancy_humour, R.string.product_desc_pregnancyhumourpack,
                "upsell_cat_preg_humour"),
        FRUITPACK(R.string.display_name_baby_fruit_size, R.string.product_desc_fruitpack, "upsell_cat_fruit"),
        JUNKFOODPACK(R.string.display_name_baby_junk_food_size, R.string.product_desc_junkfoodpack,
                "upsell_cat_junk_food"),
        FONTPACK(R.string.ultimate_font_pack_title, R.string.ultimate_font_pack_description, "upsell_fontpack"),
        UNLOCKALL(R.string.unlock_all_extras),
        UNLOCKALLSALE(R.string.unlock_all_extras);

        @StringRes
        private final int mTitle;
        @StringRes
        private final int mDescription;
        @NonNull
        private final String mProductImage;

        /**
         * Used by the unlock constants: the description becomes INVALID and the image an empty
         * string, so getDescription returns null for them.
         */
        Sku(@StringRes final int title) {
            this(title, INVALID, "");
        }

        Sku(@StringRes final int title, @StringRes final int description, @NonNull final String image) {
            if (image == null) {
                throw new NullPointerException("image");
            }

            mTitle = title;
            mDescription = description;
            mProductImage = image;
        }

        @NonNull
        public String getTitle(@NonNull final Context context) {
            if (context == null) {
                throw new NullPointerException("context");
            }

            String title = context.getString(mTitle);
            // FONTPACK and UNLOCKALL return their raw title; every other constant, UNLOCKALLSALE
            // included, has its title passed as the argument to the product_pack format string.
            switch (this) {
                case FONTPACK:
                case UNLOCKALL:
                    break;
                default:
                    title = context.getString(R.string.product_pack, title);
                    break;
            }

            return title;
        }

        @Nullable
        public String getDescription(@NonNull final Context context) {
            if (context == null) {
                throw new NullPointerException("context");
            }

            return mDescription == INVALID ? null : context.getString(mDescription);
        }

        @NonNull
        public String getProductImage() {
            return mProductImage;
        }

        @NonNull
        public String getToken() {
            // Appends "Token" to the product id, for example "fontpack" gives "fontpackToken".
            return getValue() + "Token";
        }

        @NonNull
        public String getValue() {
            // Locale.US keeps the lowercasing independent of the device locale, so "EASTERPACK"
            // always becomes "easterpack".
            return name().toLowerCase(Locale.US);
        }

        @Nullable
        public static Sku parseSku(@NonNull final String productId) {
            if (productId == null) {
                throw new NullPointerException("productId");
            }

            // Matches the constant name without regard to case, so "easterpack" and "EASTERPACK"
            // both give EASTERPACK; an unknown id returns null rather than throwing.
            for (final Sku sku : values()) {
                if (productId.equalsIgnoreCase(sku.name())) {
                    return sku;
                }
            }

            return null;
        }
    }

    /**
     * Checked exception type used only as a log attachment by reportError.
     */
    private static final class BillingException extends IOException {
        BillingException(final String message) {
            super(message);
        }
    }
}
