/*
 * Publishes the receipt of the newest purchase that matches any configured SKU, taken from each
 * purchase list that BillingManager emits. Repeats of the same result are dropped, and one shared
 * upstream subscription replays the latest value to late subscribers.
 */
package com.prineno.subscriptions

import com.android.billingclient.api.Purchase
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.flatMapOptional
import com.lorlano.daggie.optional.toOptional
import com.prineno.iab.BillingManager
import com.prineno.iab.Sku
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SubscriptionManager @Inject constructor(billingManager: BillingManager, skus: List<Sku>) {
    /**
     * Empty when no purchase lists any configured skuId; among the matching purchases the greatest
     * purchaseTime wins.
     */
    private val mostRecentPurchase: Observable<Optional<Purchase>> =
        billingManager.purchases().map { purchases ->
            purchases
                .filter { purchase -> skus.any { purchase.skus.contains(it.skuId) } }
                .sortedByDescending { it.purchaseTime }
                .firstOrNull().toOptional()
        }.distinctUntilChanged()

    /**
     * refCount disconnects upstream after the last subscriber leaves.
     */
    private val receipt: Observable<Optional<Receipt>> = mostRecentPurchase
        .flatMapOptional(::Receipt)
        .replay(1)
        .refCount()

    fun receipt(): Observable<Optional<Receipt>> = receipt
}
