/*
 * Tests behaviour that runs at start-up or on return to the foreground, not through a form. After
 * a stop and start, a stored user whose name was changed locally is restored from the server. A
 * legacy auth_token in the "api" preferences is exchanged by the intro's receiptLoginCoordinator:
 * a token that belongs to an account logs that user in and opens Main. The configured legacy token
 * marks the user as pre-subscription, so the intro's button reads Continue and opens registration
 * only.
 */
package com.prineno.user

import com.prineno.widget.RoundButton
import com.lorlano.rxpreferences.value
import com.prineno.AppRule
import com.prineno.R
import com.prineno.click
import com.prineno.open
import com.prineno.MainActivity
import com.prineno.awaitOnMain
import com.prineno.idle
import com.prineno.landing.IntroActivity
import com.prineno.landing.IntroFragment
import com.prineno.registerSubscribedUser
import com.prineno.started
import com.prineno.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The user refreshed on coming to the foreground, and the legacy-user migration: the app's own start-up parts, without a screen of their own. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @get:Rule val app = AppRule("LEGACY_SUBSCRIBERS" to "old-app-token")

    @Test
    fun comingToTheForegroundRefreshesTheStoredUser() {
        val controller = Robolectric.buildActivity(IntroActivity::class.java).setup()
        val loginManager = controller.get().loginManager
        loginManager.registerSubscribedUser()
        // Changing the stored name makes the refresh visible, since the server still has "Ann".
        loginManager.userPref.value = loginManager.userPref.value!!.copy(name = "Stale")

        controller.pause().stop()
        idle()
        // Stopping and then starting again brings the app back to the foreground.
        controller.start()

        waitFor { loginManager.userPref.value!!.name == "Ann" }
    }

    @Test
    fun legacyTokenLogsThePreSubscriptionUserIn() {
        val screen = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        screen.loginManager.registerSubscribedUser()
        // This is the account's own token, so the legacy path can match it after logout.
        val token = screen.loginManager.userPref.value!!.accessToken
        screen.loginManager.logout().test().awaitOnMain()
        started()
        screen.getSharedPreferences("api", 0).edit().putString("auth_token", token).commit()

        screen.supportFragmentManager.fragments.filterIsInstance<IntroFragment>().single()
            .receiptLoginCoordinator.run().test().awaitOnMain().assertComplete()

        assertEquals(token, screen.loginManager.userPref.value!!.accessToken)
        // The same token is kept, and MainActivity was started.
        assertTrue(MainActivity::class.java.name in started())
    }

    @Test
    fun aLegacySubscriberWithoutAnAccountIsSentFromTheIntroToRegister() {
        val screen = open(IntroActivity::class.java).also { idle(3000) }
        // The same value as LEGACY_SUBSCRIBERS in the rule, with no account behind it.
        screen.getSharedPreferences("api", 0).edit().putString("auth_token", "old-app-token").commit()
        screen.supportFragmentManager.fragments.filterIsInstance<IntroFragment>().single()
            .receiptLoginCoordinator.run().test().awaitOnMain().assertComplete()
        idle()
        assertTrue(screen.loginManager.preSubUser().blockingFirst())
        assertEquals(screen.getString(R.string._continue), screen.findViewById<RoundButton>(R.id.getFreeTrialButton).text.toString())

        screen.click(R.id.getFreeTrialButton)
        // Exactly one screen may start, and it must be RegisterActivity.
        assertEquals(listOf(RegisterActivity::class.java.name), started())
    }
}
