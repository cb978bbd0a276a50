package com.prineno

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Moves the paused clock a frame at a time until [done] holds (backend answers arrive on other threads). */
fun waitFor(seconds: Long = 15, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + seconds * 1000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        idle(16)
        Thread.sleep(5)
    }
}

fun idle(millis: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Starts a screen and lets it lay out (spring buttons act only once laid out). */
fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(type, intent).setup().get().also { idle() }

fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

/** The screens started since the last call (class names), from any context. */
fun started(): List<String> = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
    .map { it.component!!.className }.toList()

/** Plays a store that holds a subscription purchase (the billing stand-in answers unpaid otherwise). */
fun storeHolds(token: String, sku: String = "babypics_yearly2") {
    BillingClient.testPurchases[BillingClient.SkuType.SUBS] = mutableListOf(Purchase(
        """{"productId":"$sku","purchaseToken":"$token","purchaseTime":1,"purchaseState":1}""", ""))
}
