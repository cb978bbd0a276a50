/*
 * Tests logging in and registering through LoginActivity and RegisterActivity. account() registers
 * a user, logs it out and drains started(), so a test begins with a backend account but no stored
 * user. form() opens the screen that an intent names, fills the name, email and password fields,
 * and presses the button. reachesMain() requires that the screen finishes, a user is stored and
 * MainActivity was started. The @After hook clears the process-wide BillingClient purchases and
 * the Facebook sign-in token, so later tests start unpaid and signed out.
 */
package com.prineno.user

import com.lorlano.daggie.optional.value
import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.facebook.AccessToken
import com.google.android.material.textfield.TextInputLayout
import com.prineno.AppRule
import com.prineno.MainActivity
import com.prineno.R
import com.prineno.awaitOnMain
import com.prineno.click
import com.prineno.facebook.FacebookRegistration
import com.prineno.landing.IntroActivity
import com.prineno.open
import com.prineno.registerSubscribedUser
import com.prineno.started
import com.prineno.storeHolds
import com.prineno.subscriptions.Receipt
import com.prineno.type
import com.prineno.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.facebook.login.LoginManager as FacebookLoginManager

/** Log in by email and with Facebook, register with Facebook, and the checks of the login/register form. No lottery places. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule val app = AppRule("LOTTERY_EVERY" to "0")

    @After fun reset() {
        // testPurchases is a static map. Without this clear, purchases left here would be returned
        // by queryPurchases and launchBillingFlow in later tests.
        BillingClient.testPurchases.clear()
        FacebookLoginManager.signInToken = null
    }

    private val context get() = RuntimeEnvironment.getApplication()

    /** An account on the backend, while the app is logged out. */
    private fun account(register: LoginManager.() -> Unit = { registerSubscribedUser() }) {
        val start = open(IntroActivity::class.java)
        start.loginManager.register()
        start.loginManager.logout().test().awaitOnMain()
        started()
    }

    /**
     * RegisterActivity is chosen only when the intent's component names it; any other component
     * opens LoginActivity.
     */
    private fun form(intent: android.content.Intent, email: String, password: String, name: String = "") =
        open(if (intent.component!!.className == RegisterActivity::class.java.name) RegisterActivity::class.java
            else LoginActivity::class.java, intent).apply {
            type(R.id.nameEditText, name)
            type(R.id.emailEditText, email)
            type(R.id.passwordEditText, password)
            click(R.id.loginRegisterButton)
        }

    /**
     * Returns null when the layout shows no error.
     */
    private fun Activity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()

    private fun Activity.reachesMain() {
        waitFor { isFinishing }
        // The cast also covers RegisterActivity screens, which the Facebook registration test
        // passes here.
        assertTrue((this as LoginActivity).loginManager.user().blockingFirst().isPresent)
        assertTrue(MainActivity::class.java.name in started())
    }

    @Test
    fun emailLoginStoresTheUserAndOpensMain() {
        account()
        form(loginActivityIntent(context), "ann@example.com", "secret1").reachesMain()
    }

    @Test
    fun wrongPasswordShowsTheServersDescription() {
        account()
        val screen = form(loginActivityIntent(context), "ann@example.com", "wrong")
        waitFor { screen.error(R.id.passwordTextInputLayout) != null }
        // The text is the server's description, shown under the password field.
        assertEquals("Incorrect email or password.", screen.error(R.id.passwordTextInputLayout))
    }

    @Test
    fun emptyOrInvalidEmailIsRefusedOnTheForm() {
        val screen = form(loginActivityIntent(context), "", "secret1")
        // Validation is checked right after the click with no wait. An empty email gives
        // missing_email, and "ann@" gives email_invalid.
        assertEquals(screen.getString(R.string.missing_email), screen.error(R.id.emailTextInputLayout))
        screen.type(R.id.emailEditText, "ann@")
        screen.click(R.id.loginRegisterButton)
        assertEquals(screen.getString(R.string.email_invalid), screen.error(R.id.emailTextInputLayout))
    }

    @Test
    fun shortPasswordIsRefusedOnRegistering() {
        val screen = form(registerActivityIntent(context), "dan@example.com", "short", "Dan")
        // On registering, a five-character password is refused with password_invalid.
        assertEquals(screen.getString(R.string.password_invalid), screen.error(R.id.passwordTextInputLayout))
    }

    @Test
    fun facebookLoginStoresTheUserAndOpensMain() {
        // The account is a Facebook registration with token "fb-eve" and a receipt; setting the
        // same sign-in token then logs into that account.
        account { register(FacebookRegistration(AccessToken("fb-eve"), Receipt("monthly", "purchase-eve"), null)).test().awaitOnMain() }
        FacebookLoginManager.signInToken = "fb-eve"
        val screen = open(LoginActivity::class.java, loginActivityIntent(context))
        screen.click(R.id.facebookButton)
        screen.reachesMain()
    }

    @Test
    fun facebookRegistrationWithTheStoresReceiptOpensMain() {
        // The subscription key of the stored user must be "google" after this registration.
        storeHolds("purchase-fay")
        FacebookLoginManager.signInToken = "fb-fay"
        val screen = open(RegisterActivity::class.java, registerActivityIntent(context))
        screen.click(R.id.facebookButton)
        screen.reachesMain()
        assertEquals("google", screen.loginManager.user().blockingFirst().value!!.subscriptionTypeKey)
    }
}
