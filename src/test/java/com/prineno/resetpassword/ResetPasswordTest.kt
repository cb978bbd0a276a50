/*
 * Drives the password-reset screen for an existing account while logged out. An account is
 * registered and logged out, and the reset is requested for its address. The test then looks up
 * the confirmation and Done texts by exact match in the window's view tree and requires that Done
 * finishes the screen.
 */
package com.prineno.resetpassword

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prineno.AppRule
import com.prineno.R
import com.prineno.awaitOnMain
import com.prineno.click
import com.prineno.landing.IntroActivity
import com.prineno.open
import com.prineno.registerSubscribedUser
import com.prineno.type
import com.prineno.waitFor
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Reset password: the reset mail is asked for; its snackbar's Done closes the screen. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {
    @get:Rule val app = AppRule()

    /**
     * This is a depth-first search. It returns the first TextView, by child order, whose whole
     * text equals the given text, and returns null if there is none.
     */
    private fun View.find(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    @Test
    fun resetSendsTheMailAndDoneCloses() {
        val start = open(IntroActivity::class.java)
        start.loginManager.registerSubscribedUser("ann@example.com")
        // Logging out first means the reset runs for someone who is not signed in.
        start.loginManager.logout().test().awaitOnMain()
        val screen = open(ResetPasswordActivity::class.java)

        screen.type(R.id.emailEditText, "ann@example.com")
        screen.click(R.id.resetButton)
        val root = screen.window.decorView
        waitFor { root.find(screen.getString(R.string.reset_password_email)) != null }
        // The `!!` fails the test if no view shows the Done text.
        root.find(screen.getString(R.string.done))!!.performClick()

        assertTrue(screen.isFinishing)
    }
}
