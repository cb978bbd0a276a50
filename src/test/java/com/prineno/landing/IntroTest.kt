/*
 * Drives the intro and landing screens against the backend, with the lottery setting passed to
 * AppRule, and checks which screens each action starts through started(). In the lottery test, the
 * CTA label is read only after the "lotteryUser" flag appears in the "feedback" preferences, since
 * the label depends on that answer. A second class is needed for the case with no lottery, because
 * the rule's backend setting is fixed per class.
 */
package com.prineno.landing

import com.lorlano.daggie.optional.value
import com.google.android.material.textfield.TextInputLayout
import com.prineno.AppRule
import com.prineno.MainActivity
import com.prineno.R
import com.prineno.click
import com.prineno.idle
import com.prineno.open
import com.prineno.started
import com.prineno.type
import com.prineno.user.LoginActivity
import com.prineno.user.RegisterActivity
import com.prineno.user.UserMode
import com.prineno.user.registerActivityIntent
import com.prineno.widget.RoundButton
import com.prineno.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The intro, mode and baby name, and the lottery. The backend gives the first lottery id a place (LOTTERY_EVERY). */
@RunWith(RobolectricTestRunner::class)
class IntroTest {
    @get:Rule val app = AppRule("LOTTERY_EVERY" to "10")

    /**
     * idle(3000) gives the intro's start-up requests time to finish before any checks.
     */
    private fun intro() = open(IntroActivity::class.java).also { idle(3000) }

    private fun IntroActivity.cta() = findViewById<RoundButton>(R.id.getFreeTrialButton)

    @Test
    fun lotteryWinnerContinuesToRegisterAndReachesMain() {
        val screen = intro()
        // The flag is written once the backend's lottery answer arrives, and idle() then lets the
        // button text update.
        waitFor { screen.getSharedPreferences("feedback", 0).getBoolean("lotteryUser", false) }
        idle()
        assertEquals(screen.getString(R.string._continue), screen.cta().text.toString())

        screen.click(R.id.getFreeTrialButton)
        // Exactly one activity, Register, has been started.
        assertEquals(listOf(RegisterActivity::class.java.name), started())

        val register = open(RegisterActivity::class.java, registerActivityIntent(RuntimeEnvironment.getApplication(), false))
        register.type(R.id.nameEditText, "Cy")
        register.type(R.id.emailEditText, "cy@example.com")
        register.type(R.id.passwordEditText, "secret12")
        register.click(R.id.loginRegisterButton)
        waitFor { register.isFinishing }

        // The registered user carries the lottery mark from the intro.
        assertTrue(register.loginManager.user().blockingFirst().value!!.isLottery)
        assertTrue(MainActivity::class.java.name in started())
    }

    @Test
    fun landingStoresModeAndBabyNameThenOpensTheIntro() {
        val screen = intro()
        // commitNow makes the landing views exist at once, so the clicks below find them.
        screen.supportFragmentManager.beginTransaction().replace(R.id.fragment, landingFragment()).commitNow()
        idle()

        screen.click(R.id.babyImageView)
        screen.findViewById<TextInputLayout>(R.id.babyNameEditText).editText!!.setText("   ")
        screen.click(R.id.getStartedButton)
        // A name of only spaces starts nothing.
        assertEquals(emptyList<String>(), started())

        screen.findViewById<TextInputLayout>(R.id.babyNameEditText).editText!!.setText(" Lily ")
        screen.click(R.id.getStartedButton)

        assertEquals(UserMode.BABY, screen.loginManager.userMode)
        // The surrounding spaces of " Lily " are trimmed before the name is stored.
        assertEquals("Lily", screen.loginManager.babyName)
        assertEquals(listOf(IntroActivity::class.java.name), started())
    }
}

/** The intro without a lottery place: the CTA leads to the trial, the footer to the login. */
@RunWith(RobolectricTestRunner::class)
class IntroWithoutLotteryTest {
    /**
     * "0" gives no one a lottery place.
     */
    @get:Rule val app = AppRule("LOTTERY_EVERY" to "0")

    @Test
    fun startFreeTrialOpensTrialAndLoginOpensLogin() {
        val screen = open(IntroActivity::class.java).also { idle(3000) }
        assertEquals(screen.getString(R.string.start_free_trial), screen.findViewById<RoundButton>(R.id.getFreeTrialButton).text.toString())

        screen.click(R.id.getFreeTrialButton)
        screen.click(R.id.loginButton)

        // The two starts are compared as a set, so their order is not checked.
        assertEquals(setOf(TrialActivity::class.java.name, LoginActivity::class.java.name), started().toSet())
    }
}
