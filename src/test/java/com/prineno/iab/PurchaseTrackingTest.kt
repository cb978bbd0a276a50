/*
 * Checks that a subscription purchase the store reports unacknowledged gets acknowledged exactly
 * once, is logged as an analytics event, and becomes the subscription receipt. The test seeds
 * BillingClient.testPurchases before any screen starts and reads the recorded events from the
 * FirebaseAnalytics instance. The After hook clears the purchases so the next test starts with an
 * empty store.
 */
package com.prineno.iab

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.lorlano.daggie.optional.value
import android.view.View
import com.prineno.AppRule
import com.prineno.R
import com.prineno.click
import com.prineno.idle
import com.prineno.landing.TrialActivity
import com.prineno.open
import com.prineno.waitFor
import com.prineno.landing.IntroActivity
import com.prineno.landing.IntroFragment
import com.prineno.settings.fragment
import com.prineno.subscriptions.Receipt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PurchaseTrackingTest {
    @get:Rule val app = AppRule()

    @After fun noPurchases() = BillingClient.testPurchases.clear()

    @Test
    fun anUnacknowledgedPurchaseIsAcknowledgedAndBecomesTheReceipt() {
        // The JSON has no "acknowledged" key, so the purchase reads as not yet acknowledged.
        val json = """{"productId":"babypics_monthly2019","purchaseToken":"tok-1","purchaseTime":1,"purchaseState":1}"""
        BillingClient.testPurchases[BillingClient.SkuType.SUBS] = mutableListOf(Purchase(json, "sig"))
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()

        val events = FirebaseAnalytics.getInstance(intro).events
        waitFor { events.any { it.first == "acknowledgement" } }
        assertEquals("babypics_monthly2019", events.first { it.first == "acknowledgement" }.second.getString("sku"))
        // blockingFirst takes the receipt stream's current value. The receipt pairs the purchased
        // SKU with its token.
        assertEquals(Receipt("babypics_monthly2019", "tok-1"), intro.fragment<IntroFragment>().subscriptionManager.receipt().blockingFirst().value)

        // A purchase flow the user leaves queries the store's purchases again: the purchase is acknowledged once.
        val trial = open(TrialActivity::class.java)
        waitFor { trial.findViewById<View>(R.id.yearlyButton).visibility == View.VISIBLE }
        trial.click(R.id.yearlyButton)
        idle(1000)
        // The assertion uses a count rather than any(), so a second acknowledgement event after
        // the renewed query would fail it.
        assertEquals(1, events.count { it.first == "acknowledgement" })
    }
}
