/*
 * Logs out from Settings. It registers a user, opens SettingsActivity and checks that the logout
 * row's title ends with the account's email. It then taps the row, confirms the dialog's positive
 * button and idles. After that, the stored user must be empty, Settings must be finishing and
 * LandingActivity must appear in started().
 */
package com.prineno.settings

import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import com.prineno.AppRule
import com.prineno.R
import com.prineno.idle
import com.prineno.landing.IntroActivity
import com.prineno.landing.LandingActivity
import com.prineno.open
import com.prineno.registerSubscribedUser
import com.prineno.started
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/** The logout row names the account; logging out from Settings clears the user and sends the screen to Landing. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    @get:Rule val app = AppRule()

    @Test
    fun logoutFromSettingsOpensLanding() {
        open(IntroActivity::class.java).loginManager.registerSubscribedUser()
        // The result is dropped here, so the final check reads started() afresh after the logout.
        started()
        val screen = open(SettingsActivity::class.java)
        val settings = screen.fragment<SettingsFragment>()

        val logout = settings.findPreference(screen.getString(R.string.pref_key_log_out)) as Preference
        assertEquals("${screen.getString(R.string.logout)} ann@example.com", logout.title)
        logout.performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        // The first value that user() emits must be an empty Optional.
        assertFalse(screen.loginManager.user().blockingFirst().isPresent)
        assertTrue(screen.isFinishing)
        assertTrue(LandingActivity::class.java.name in started())
    }
}
