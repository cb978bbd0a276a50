/*
 * Tests the trial screen's purchase and restore paths against the test billing store. The store is
 * seeded by storeHolds and cleared after each test. trial() opens TrialActivity and waits until
 * the yearly button shows, which marks the plans as loaded, before any click.
 */
package com.prineno.landing

import com.lorlano.daggie.optional.value
import android.view.View
import com.android.billingclient.api.BillingClient
import com.prineno.AppRule
import com.prineno.MainActivity
import com.prineno.R
import com.prineno.awaitOnMain
import com.prineno.click
import com.prineno.idle
import com.prineno.open
import com.prineno.registerSubscribedUser
import com.prineno.started
import com.prineno.storeHolds
import com.prineno.type
import com.prineno.user.RegisterActivity
import com.prineno.user.registerActivityIntent
import com.prineno.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Subscribe, restore, and UserNotFound → Register, on the trial screen. No one wins the lottery here. */
@RunWith(RobolectricTestRunner::class)
class TrialTest {
    @get:Rule val app = AppRule("LOTTERY_EVERY" to "0")

    @After fun emptyStore() = BillingClient.testPurchases.clear()

    private fun trial() = open(TrialActivity::class.java).also { screen ->
        waitFor { screen.findViewById<View>(R.id.yearlyButton).visibility == View.VISIBLE }
    }

    @Test
    fun unpaidPurchaseKeepsTheTrialScreen() {
        // idle() first lets start-up work finish before the store holds a purchase.
        idle()
        storeHolds("older-purchase", "babypics_quarterly") // a receipt, but not of the plan the flow is for
        val screen = trial()
        waitFor { screen.findViewById<View>(R.id.restoreButton).visibility == View.VISIBLE }

        screen.click(R.id.yearlyButton)
        idle(1000)

        assertFalse(screen.isFinishing)
        assertFalse(screen.loginManager.user().blockingFirst().isPresent)
        // The screen stays open, no one is logged in, and nothing is started.
        assertEquals(emptyList<String>(), started())
    }

    @Test
    fun paidPurchaseWithoutAccountOpensRegisterWhichLeadsToMain() {
        open(IntroActivity::class.java) // the launcher's screen, below the trial: it keeps the store's receipt (none)
        idle() // the start-up's receipt login runs before the store holds anything
        storeHolds("new-purchase")
        val screen = trial()

        screen.click(R.id.yearlyButton)
        // The test waits for Register to start, since no account matches the new purchase.
        waitFor { RegisterActivity::class.java.name in started() }

        val register = open(RegisterActivity::class.java, registerActivityIntent(RuntimeEnvironment.getApplication()))
        register.type(R.id.nameEditText, "Bea")
        register.type(R.id.emailEditText, "bea@example.com")
        register.type(R.id.passwordEditText, "secret12")
        register.click(R.id.loginRegisterButton)
        waitFor { register.isFinishing }

        // The account created after the purchase holds an active subscription.
        assertTrue(register.loginManager.user().blockingFirst().value!!.hasActiveSubscription)
        assertTrue(MainActivity::class.java.name in started())
    }

    @Test
    fun restoreLogsTheStoresSubscriberIn() {
        idle()
        storeHolds("purchase-ann@example.com")
        val start = open(IntroActivity::class.java)
        start.loginManager.registerSubscribedUser("ann@example.com")
        // Logging out is awaited on the main thread, so the trial opens with no user while the
        // store still holds the purchase.
        start.loginManager.logout().test().awaitOnMain()
        started()
        val screen = trial()
        waitFor { screen.findViewById<View>(R.id.restoreButton).visibility == View.VISIBLE }

        screen.click(R.id.restoreButton)
        // Restore logs the store's subscriber back in and closes the trial.
        waitFor { screen.isFinishing }

        assertEquals("ann@example.com", screen.loginManager.user().blockingFirst().value!!.email)
        assertTrue(MainActivity::class.java.name in started())
    }
}
