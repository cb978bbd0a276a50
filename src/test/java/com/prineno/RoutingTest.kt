/*
 * Checks where BaseActivity's routing sends a screen: it writes an account JSON into the
 * "user-auth" preferences, builds the screen, and reads the first activity the screen starts, or
 * null if it starts none.
 */
package com.prineno

import android.app.Activity
import com.prineno.landing.IntroActivity
import com.prineno.landing.LandingActivity
import com.prineno.landing.TrialActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** BaseActivity's routing by account state and flow annotation (the rules StartTest doesn't take). */
@RunWith(RobolectricTestRunner::class)
class RoutingTest {
    @get:Rule val app = AppRule()

    /**
     * Builds the stored account. By default expiry is now plus 86,400,000 ms (one day); a value of
     * 1000 means one second after the epoch, long past.
     */
    private fun user(paid: Boolean, expiry: Long = System.currentTimeMillis() + 86_400_000) =
        """{"name":"Ann","email":"ann@example.com","access_token":"t","active_subscription":$paid,"expiry_date":$expiry}"""

    private fun routes(screen: Class<out Activity>, user: String?): String? {
        // Clearing the intents started earlier makes the one read below belong to this screen
        // alone.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        RuntimeEnvironment.getApplication().getSharedPreferences("user-auth", 0).edit().putString("user", user).commit()
        val controller = Robolectric.buildActivity(screen).setup()
        // The screen is torn down after its intent is read, so it doesn't outlive this call.
        return shadowOf(controller.get()).nextStartedActivity?.component?.className.also { controller.pause().stop().destroy() }
    }

    @Test
    fun screensRouteByAccountStateUnlessTheirFlowAllowsIt() {
        // Unpaid at the intro goes to the trial. The trial screen itself accepts an unpaid user,
        // so it starts nothing. Paid but expired at main goes to the trial, and no stored user at
        // all goes to landing.
        assertEquals(TRIAL, routes(IntroActivity::class.java, user(paid = false)))
        assertEquals(null, routes(TrialActivity::class.java, user(paid = false)))
        assertEquals(TRIAL, routes(MainActivity::class.java, user(paid = true, expiry = 1000)))
        assertEquals(LandingActivity::class.java.name, routes(MainActivity::class.java, null))
    }

    private val TRIAL = TrialActivity::class.java.name
}
