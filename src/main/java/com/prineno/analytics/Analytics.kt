/*
 * Sends app events to Firebase Analytics and remembers a referral tag taken from a deferred app
 * link, so later subscription events can be attributed to it. The tag is written to the analytics
 * preferences when the link is found and read back on each subscription.
 */
package com.prineno.analytics

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.facebook.applinks.AppLinkData
import com.google.firebase.analytics.FirebaseAnalytics
import com.prineno.iab.Sku
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime

@Singleton
class Analytics @Inject constructor(
    private val context: Context,
    private val firebaseAnalytics: FirebaseAnalytics,
    @AnalyticsPrefs private val prefs: RxSharedPreferences
) {
    private val fbReferencePref = prefs.getString("fbRef", "")

    /**
     * Inspects app launch data, determine if was opened from an FB install.
     */
    fun trackFacebookInstall() {
        AppLinkData.fetchDeferredAppLinkData(context) {
            // The callback gets null when there is no deferred link; a link without an fbRef
            // parameter logs nothing and leaves the stored tag unchanged.
            it?.targetUri?.getQueryParameter("fbRef")?.let { fbref ->
                fbReferencePref.set(fbref)
                postEvent("first_launch_$fbref")
            }
        }
    }

    /**
     * Tracks subscription events via Firebase.
     */
    fun trackSubscription(sku: Sku) {
        postEvent(sku.billingPeriod.formatEventName())
        postEvent("subscribe_any")

        // This event is skipped while no tag has been stored; a stored tag abc adds the event
        // subscribe_abc.
        fbReferencePref.get().takeIf { it.isNotEmpty() }?.let { fbref ->
            postEvent("subscribe_$fbref")
        }
    }

    /**
     * Posts basic event with given [eventName].
     */
    fun postEvent(eventName: String) {
        firebaseAnalytics.logEvent(eventName, Bundle.EMPTY)
    }

    fun trackAcknowledgment(purchase: Purchase, billingResult: BillingResult) {
        // Logs one acknowledgement event per SKU in the purchase, each carrying the
        // epoch-millisecond purchase time rendered by Joda as an ISO-8601 string.
        purchase.skus.forEach { sku ->
            firebaseAnalytics.logEvent(
                "acknowledgement",
                bundleOf(
                    "sku" to sku,
                    "purchaseTime" to DateTime(purchase.purchaseTime).toString(),
                    "responseCode" to billingResult.responseCode,
                    "debugMessage" to billingResult.debugMessage
                )
            )
        }
    }
}
