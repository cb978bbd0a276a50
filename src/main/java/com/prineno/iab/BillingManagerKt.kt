/*
 * Play Billing helpers that look up SKU details and SKUs by key, read a response code that
 * tolerates null, give free-trial length in days and turn response codes into readable names.
 */
package com.prineno.iab

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import org.joda.time.Period

private const val MAX_RETRY_ATTEMPTS = 5

/**
 * Both lookups return the first match and throw NoSuchElementException when nothing matches.
 */
operator fun List<SkuDetails>.get(sku: Sku): SkuDetails = first { it.sku == sku.skuId }
operator fun List<Sku>.get(billingPeriod: BillingPeriod): Sku = first { it.billingPeriod == billingPeriod }

/**
 * A null result counts as ERROR, so callers can compare codes without checking for null.
 */
internal val BillingResult?.responseCodeOrError: Int
    get() = this?.responseCode ?: BillingClient.BillingResponseCode.ERROR

/**
 * Parses the ISO-8601 trial period, so "P1W" gives 7 and "P3D" gives 3, while a string that
 * Period.parse rejects yields 0.
 */
val SkuDetails.trialDays: Long
    get() = try {
        freeTrialPeriod?.run { Period.parse(this).toStandardDuration().standardDays }!!
    } catch (e: IllegalArgumentException) {
        0 // no free trial
    }

fun billingCodeToString(code: Int): String = when (code) {
    BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
    BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
    BillingClient.BillingResponseCode.OK -> "OK"
    BillingClient.BillingResponseCode.USER_CANCELED -> "USER_CANCELED"
    BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
    BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
    BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
    BillingClient.BillingResponseCode.ERROR -> "ERROR"
    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
    BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
    else -> "$code"
}
