/*
 * Checks launch analytics for a user without a subscription: a launch is counted in the
 * "analytics" preferences, and the first launch records the ad reference carried by a deferred app
 * link.
 */
package com.prineno.analytics

import android.content.Context
import android.net.Uri
import com.facebook.applinks.AppLinkData
import com.google.firebase.analytics.FirebaseAnalytics
import com.prineno.AppRule
import com.prineno.landing.LandingActivity
import com.prineno.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchCountTest {
    @get:Rule val app = AppRule()

    @Test
    fun aLaunchWithoutSubscriptionIsCountedAndTheFirstRecordsTheInstallsAdReference() {
        AppLinkData.deferredTargetUri = Uri.parse("https://example.com/open?fbRef=spring")
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        val events = FirebaseAnalytics.getInstance(landing).events
        // Events arrive from other threads, so the clock is moved until the launch event appears;
        // waitFor fails after its timeout.
        waitFor { events.any { it.first == "launch_no_1st_time" } }
        val prefs = landing.getSharedPreferences("analytics", Context.MODE_PRIVATE)
        assertEquals(1, prefs.getInt("launch_count", 0))
        assertTrue(events.any { it.first == "first_launch_spring" })
        assertEquals("spring", prefs.getString("fbRef", null))
    }
}
