// Stand-in for the Google Play Billing Library 4 (com.android.billingclient:billing): there is no store here.
// It answers unpaid: no purchases, SKU details for the ids asked (a placeholder price, no free trial), and every
// purchase flow ends USER_CANCELED. Only code among the tests may make it paid, by adding purchases to
// BillingClient.testPurchases (a flow for one of their skus then ends in that purchase); no main code adds to it.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class BillingResult(val responseCode: Int, val debugMessage: String = "")

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val SERVICE_TIMEOUT = -3
        const val FEATURE_NOT_SUPPORTED = -2
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    object SkuType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun enablePendingPurchases() = this
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun build() = BillingClient(listener)
    }

    var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun endConnection() {
        isReady = false
    }

    /** Owned purchases of that type: none, unless a test added some to [testPurchases]. */
    fun queryPurchases(skuType: String) =
        Purchase.PurchasesResult(BillingResult(BillingResponseCode.OK), testPurchases[skuType].orEmpty().toList())

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val details = params.skusList.distinct().map { id ->
            SkuDetails(JSONObject().put("productId", id).put("type", params.skuType).put("price", "$1.00")
                .put("price_amount_micros", 1_000_000L).put("price_currency_code", "USD").toString())
        }
        listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK), details)
    }

    /**
     * The flow opens, and the user leaves it without paying (USER_CANCELED), unless a test put a purchase of
     * that sku in [testPurchases]: the listener then gets it with OK.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val bought = testPurchases.values.flatten().filter { params.skuDetails?.sku in it.skus }
        Handler(Looper.getMainLooper()).post {
            if (bought.isEmpty()) listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "no store"), null)
            else listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), bought)
        }
        return BillingResult(BillingResponseCode.OK)
    }

    /** Marks the purchase of that token acknowledged, as later queries show it. */
    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        testPurchases.values.forEach { owned ->
            owned.replaceAll { if (it.purchaseToken != params.purchaseToken) it
                else Purchase(JSONObject(it.originalJson).put("acknowledged", true).toString(), it.signature) }
        }
        listener.onAcknowledgePurchaseResponse(BillingResult(BillingResponseCode.OK))
    }

    companion object {
        /** Purchases owned per SkuType: empty. Only tests add to it (to play a paid user). */
        @JvmField
        val testPurchases = HashMap<String, MutableList<Purchase>>()

        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}

/** A purchase as the store describes it in JSON (productIds, purchaseToken, purchaseTime, purchaseState, acknowledged). */
class Purchase(val originalJson: String, val signature: String) {

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>?) {
        val responseCode get() = billingResult.responseCode
    }

    private val json = JSONObject(originalJson)

    val skus: ArrayList<String>
        get() = json.optJSONArray("productIds")?.let { ids -> ArrayList((0 until ids.length()).map { ids.getString(it) }) }
            ?: arrayListOf(json.optString("productId"))
    val purchaseToken: String get() = json.optString("purchaseToken")
    val purchaseTime: Long get() = json.optLong("purchaseTime")
    val purchaseState: Int get() = json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE)
    val isAcknowledged: Boolean get() = json.optBoolean("acknowledged")

    override fun toString() = "Purchase: $originalJson"
}

/** A product as the store describes it in JSON (productId, type, price, price_amount_micros, price_currency_code, freeTrialPeriod). */
class SkuDetails(val originalJson: String) {
    private val json = JSONObject(originalJson)

    val sku: String get() = json.optString("productId")
    val type: String get() = json.optString("type")
    val price: String get() = json.optString("price")
    val priceAmountMicros: Long get() = json.optLong("price_amount_micros")
    val priceCurrencyCode: String get() = json.optString("price_currency_code")
    val freeTrialPeriod: String get() = json.optString("freeTrialPeriod")

    override fun toString() = "SkuDetails: $originalJson"
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails?) {
    class Builder internal constructor() {
        private var skuDetails: SkuDetails? = null
        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }
        fun build() = BillingFlowParams(skuDetails)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class SkuDetailsParams private constructor(val skusList: List<String>, val skuType: String) {
    class Builder internal constructor() {
        private var skusList: List<String> = emptyList()
        private var skuType = ""
        fun setSkusList(skusList: List<String>) = apply { this.skusList = skusList }
        fun setType(type: String) = apply { this.skuType = type }
        fun build() = SkuDetailsParams(skusList, skuType)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var purchaseToken = ""
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = AcknowledgePurchaseParams(purchaseToken)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
