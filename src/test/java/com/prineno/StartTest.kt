/*
 * Checks how the app starts: the application class in use, the launcher screen sending a
 * signed-out user to the intro, and a fresh registration moving the intro on to the main screen.
 */
package com.prineno

import com.prineno.landing.IntroActivity
import com.prineno.landing.LandingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val app = AppRule()

    @Test
    fun launcherOpensTheIntroWhenLoggedOut() {
        assertTrue(RuntimeEnvironment.getApplication() is TotsieApplication)
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        // The launcher finishes itself after starting the intro, and that intent is what builds
        // the intro below.
        assertTrue(landing.isFinishing)
        val next = shadowOf(landing).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, next.component!!.className)

        val intro = Robolectric.buildActivity(IntroActivity::class.java, next).setup().get()
        assertFalse(intro.isFinishing)
    }

    @Test
    fun aSubscribedUserIsSentToMain() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()

        // This goes through the intro's own LoginManager, so the new signed-in state is what makes
        // the intro finish and start the main screen.
        intro.loginManager.registerSubscribedUser()

        assertTrue(intro.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
    }
}
