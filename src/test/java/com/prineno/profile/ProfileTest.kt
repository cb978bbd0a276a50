/*
 * Tests the profile screens under settings: changing the email, changing the password, and
 * cancelling and resuming a web subscription. Each runs against a backend with one web subscriber
 * set through AppRule. openProfile opens settings, clicks the profile preference, and returns the
 * activity together with the ProfileFragment. The email extension reads the current user's email
 * from the login manager and gives null when no one is logged in.
 */
package com.prineno.profile

import android.app.AlertDialog
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.lorlano.daggie.optional.value
import com.prineno.AppRule
import com.prineno.R
import com.prineno.settings.SettingsFragment
import com.prineno.settings.SettingsActivity
import com.prineno.settings.fragment
import com.prineno.idle
import com.prineno.settings.openSettings
import com.prineno.settings.pref
import com.prineno.waitFor
import com.prineno.user.SubscriptionType
import com.prineno.user.subscriptionType
import kotlinx.android.synthetic.main.fragment_change_email.view.*
import kotlinx.android.synthetic.main.fragment_change_password.view.passwordEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * That account is listed as a web subscriber, so the manage subscription preference is shown.
     */
    @get:Rule val app = AppRule("WEB_SUBSCRIBERS" to "ann@example.com")

    private fun openProfile(): Pair<SettingsActivity, ProfileFragment> {
        val settings = openSettings()
        settings.fragment<SettingsFragment>().pref(R.string.pref_key_profile).performClick()
        idle()
        return settings to settings.fragment<ProfileFragment>()
    }

    private val SettingsActivity.email get() = loginManager.user().blockingFirst().value?.email

    @Test
    fun changeEmail() {
        val (settings, profile) = openProfile()
        profile.pref(R.string.pref_key_email).performClick()
        idle()
        val view = settings.fragment<ChangeEmailFragment>().requireView()

        view.updateButton.performClick()
        // An empty field shows the missing_email error and sends nothing.
        assertEquals(settings.getString(R.string.missing_email), view.emailTextInputLayout.error)

        view.emailEditText.setText("bob@example.com")
        view.updateButton.performClick()
        waitFor { settings.email == "bob@example.com" }
    }

    @Test
    fun changePassword() {
        val (settings, profile) = openProfile()
        profile.pref(R.string.pref_key_change_password).performClick()
        idle()
        val fragment = settings.fragment<ChangePasswordFragment>()
        val view = fragment.requireView()
        val layout = view.findViewById<TextInputLayout>(R.id.passwordTextInputLayout)

        view.passwordEditText.setText("abc12")
        view.findViewById<View>(R.id.updateButton).performClick()
        // "abc12" is rejected with password_invalid, while "newsecret" below is accepted.
        assertEquals(settings.getString(R.string.password_invalid), layout.error)

        view.passwordEditText.setText("newsecret")
        view.findViewById<View>(R.id.updateButton).performClick()
        // On success the fragment is removed, and the poll accepts either the removing or the
        // already removed state.
        waitFor { fragment.isRemoving || !fragment.isAdded }
        settings.loginManager.logout().blockingAwait()
        // blockingGet throws if the login with the new password fails, which fails the test.
        fragment.userApi.loginWithEmail("ann@example.com", "newsecret").blockingGet()
    }

    @Test
    fun manageSubscriptionCancelsAndResumes() {
        val (settings, profile) = openProfile()
        val manage = profile.pref(R.string.pref_key_manage_subscription)
        val type = { settings.loginManager.user().blockingFirst().value?.subscriptionType }
        assertTrue(manage.isVisible)

        // The first round cancels the subscription and the second resumes it. Each round waits for
        // the user's subscription type to change.
        for (expected in listOf(SubscriptionType.STRIPE_CANCELLED, SubscriptionType.STRIPE_ACTIVE)) {
            idle()
            manage.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.noButton).performClick()
            // The change shows up only after the backend answers, so the test polls the login
            // manager's user.
            waitFor { type() == expected }
        }
    }
}
