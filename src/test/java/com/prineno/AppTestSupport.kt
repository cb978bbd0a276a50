package com.prineno

import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.prineno.api.BackendServer
import com.prineno.subscriptions.Receipt
import com.prineno.user.EmailRegistration
import com.prineno.user.LoginManager
import io.reactivex.observers.TestObserver
import java.time.Duration
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * What every test of the running app needs: the backend replacement started, and frames that run only when a test
 * advances the clock (the intro's carousels scroll forever, so idling the main looper would never end).
 */
class AppRule(vararg environment: Pair<String, String>) : TestRule {
    val backend = BackendServer(*environment)

    override fun apply(base: Statement, description: Description): Statement = backend.apply(object : Statement() {
        override fun evaluate() {
            ShadowChoreographer.setPaused(true)
            // The stand-ins' switches and records are static: each test starts unpaid, signed out, with no events.
            BillingClient.testPurchases.clear()
            com.facebook.login.LoginManager.signInToken = null
            com.facebook.applinks.AppLinkData.deferredTargetUri = null
            FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events.clear()
            base.evaluate()
        }
    }, description)
}

/**
 * Runs the main looper until the stream ends: the app delivers its results on the main thread. The clock moves on
 * a frame at a time, so that frames (and the traversal barriers they lift) run too.
 */
fun <T> TestObserver<T>.awaitOnMain(seconds: Long = 10): TestObserver<T> {
    val deadline = System.currentTimeMillis() + seconds * 1000
    while (!isTerminated && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(5)
    }
    return this
}

/** Registers an account paid by a store purchase, through the app's LoginManager, which then holds the user. */
fun LoginManager.registerSubscribedUser(email: String = "ann@example.com", password: String = "secret1") {
    register(EmailRegistration("Ann", email, password, Receipt("monthly", "purchase-$email"), null))
        .test().awaitOnMain().assertComplete()
}
