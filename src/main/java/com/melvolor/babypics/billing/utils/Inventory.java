/*
 * Holds the SKU details and purchases from billing queries in two maps keyed by SKU string.
 * Lookups by BLIABHelper.Sku go through sku.getValue(), so both key styles hit the same entries.
 * The package-level getters return new lists, so callers can change them without touching the
 * maps.
 */
package com.melvolor.babypics.billing.utils;

import android.support.annotation.Nullable;

import com.melvolor.babypics.billing.BLIABHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

@ToString
public final class Inventory{

    /**
     * One entry per SKU string; adding details for a SKU that is already present replaces the old
     * entry.
     */
    @Getter @NonNull private final Map<String,  SkuDetails> mSkuMap = new HashMap<>();
    /**
     * One purchase per SKU string, taken from Purchase.getSku; a later purchase for the same SKU
     * overwrites the earlier one.
     */
    @Getter @NonNull private final Map<String, Purchase> mPurchaseMap = new HashMap<>();

    @Nullable
    public SkuDetails getSkuDetails(@NonNull final String sku) {
        if (null == sku) throw new NullPointerException("sku");
        return mSkuMap.get(sku);
    }

    @Nullable
    public SkuDetails getSkuDetails(@NonNull final BLIABHelper.Sku sku) {
        if (null == sku) throw new NullPointerException("sku");
        return mSkuMap.get(sku.getValue());
    }

    @Nullable
    public Purchase getPurchase(@NonNull final BLIABHelper.Sku sku) {
        if (null == sku) throw new NullPointerException("sku");
        return mPurchaseMap.get(sku.getValue());
    }

    /**
     * True only when a purchase is stored under the UNLOCKALL SKU value.
     */
    public boolean hasUnlockAll() {
        return hasPurchase(BLIABHelper.Sku.UNLOCKALL);
    }

    /**
     * A null sku gives false instead of throwing, unlike the other lookups.
     */
    public boolean hasPurchase(@Nullable final BLIABHelper.Sku sku) {
        return  sku != null && mPurchaseMap.containsKey(sku.getValue());
    }

    /**
     * Removing a SKU that has no purchase changes nothing.
     */
    public void erasePurchase(@NonNull final String sku) {
        if (null == sku) throw new NullPointerException("sku");
        if (mPurchaseMap.containsKey(sku))
            mPurchaseMap.remove(sku);
    }

    public boolean hasDetails(@NonNull final String sku) {
        if (null == sku) throw new NullPointerException("sku");
        return mSkuMap.containsKey(sku);
    }

    // package
    @NonNull
    List<String> getAllOwnedSkus() {
        // Returns a new list of the keys, so changing it does not remove purchases.
        return new ArrayList<>(mPurchaseMap.keySet());
    }

    @NonNull
    List<String> getAllOwnedSkus(@NonNull final BaseItem.Type itemType) {
        if (null == itemType) throw new NullPointerException("itemType");
        final List<String> result = new ArrayList<>();
        for (Purchase p : mPurchaseMap.values())
            if (p.getItemType().equals(itemType))
                result.add(p.getSku());
        return result;
    }

    // package
    @NonNull
    List<Purchase> getAllPurchases() {
        return new ArrayList<>(mPurchaseMap.values());
    }

    // package
    void addSkuDetails(@NonNull final SkuDetails d) {
        if (null == d) throw new NullPointerException("d");
        // Keyed by the SKU cached from the details' productId.
        mSkuMap.put(d.getSku(), d);
    }

    public void addPurchase(@NonNull final Purchase p) {
        if (null == p) throw new NullPointerException("p");
        // Public, unlike addSkuDetails, so purchases can also be added from outside the package.
        mPurchaseMap.put(p.getSku(), p);
    }

}
