package com.prineno.iab

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * The store's billing as the app uses it: its purchases, the details of its subscriptions, and a
 * purchase flow.
 */
interface BillingManager {
    enum class PurchaseFlowResult { SUCCESS, ITEM_ALREADY_OWNED, CANCELLED }

    fun launchPurchaseFlow(activity: Activity, skuDetails: SkuDetails): Maybe<PurchaseFlowResult>

    fun purchaseErrors(): Observable<BillingException>

    fun purchases(): Observable<List<Purchase>>

    fun skuDetails(): Observable<List<SkuDetails>>
}

/** A billing call that answered with a response code other than OK. */
class BillingException(val responseCode: Int) : Exception("Billing response: ${billingCodeToString(responseCode)}")
