/*
 * Immutable pair of one Sku value and its store details, both required to be non-null at
 * construction.
 */
package com.melvolor.babypics.billing;

import com.melvolor.babypics.billing.utils.SkuDetails;

import lombok.NonNull;

public final class BillingItem {
    @NonNull
    private final BLIABHelper.Sku mSku;
    @NonNull
    private final SkuDetails mSkuDetails;

    @NonNull
    public BLIABHelper.Sku getSku() {
        return mSku;
    }

    @NonNull
    public SkuDetails getSkuDetails() {
        return mSkuDetails;
    }

    /**
     * Each null check throws NullPointerException naming the argument, so a BillingItem never
     * holds a null field.
     */
    public BillingItem(@NonNull final BLIABHelper.Sku sku, @NonNull final SkuDetails skuDetails) {
        if (sku == null) {
            throw new NullPointerException("sku");
        }

        if (skuDetails == null) {
            throw new NullPointerException("skuDetails");
        }

        mSku = sku;
        mSkuDetails = skuDetails;
    }
}
