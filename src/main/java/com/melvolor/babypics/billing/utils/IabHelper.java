package com.melvolor.babypics.billing.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import lombok.NonNull;

/**
 * In-app billing helper of the older version, written from its callers (BLIABHelper, IabResult, MainActivity).
 * Stand-in: this build has no Play billing service to bind, so setup always answers "billing unavailable", no
 * purchase flow starts and every inventory is unpaid.
 */
public class IabHelper {

    // Play billing's response code for "billing unavailable"
    private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private static final String[] RESPONSE_DESCRIPTIONS = {
            "OK",
            "User canceled",
            "Service unavailable",
            "Billing unavailable",
            "Item unavailable",
            "Developer error",
            "Error",
            "Item already owned",
            "Item not owned",
    };

    private boolean mSetupDone;
    private boolean mDisposed;

    public IabHelper(@NonNull final Context context, @NonNull final String base64PublicKey) {
    }

    @NonNull
    public static String getResponseDesc(final int code) {
        return code >= 0 && code < RESPONSE_DESCRIPTIONS.length
                ? RESPONSE_DESCRIPTIONS[code] : "Unknown response: " + code;
    }

    public void startSetup(@NonNull final OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(unavailable());
    }

    public boolean isSetupDone() {
        return mSetupDone;
    }

    public boolean isDisposed() {
        return mDisposed;
    }

    public void dispose() {
        mSetupDone = false;
        mDisposed = true;
    }

    public void queryInventoryAsync(final boolean querySkuDetails, @NonNull final List<String> moreSkus,
                                    @NonNull final QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(unavailable(), null);
    }

    public void launchPurchaseFlow(@NonNull final Activity activity, @NonNull final String sku, final int requestCode,
                                   @NonNull final OnIabPurchaseFinishedListener listener, final String extraData) {
        listener.onIabPurchaseFinished(unavailable(), null);
    }

    public void consumeAsync(@NonNull final Purchase purchase, @NonNull final OnConsumeFinishedListener listener) {
        listener.onConsumeFinished(purchase, unavailable());
    }

    /**
     * Returns true when the result belonged to a purchase flow this helper started; none is ever started here.
     */
    public boolean handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
        return false;
    }

    @NonNull
    private static IabResult unavailable() {
        return new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device.");
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }
}
