/*
 * Checks the re-engagement alarms, using a first launch recorded two days before the test. The
 * init block writes that time into the "reengagement" preferences before any activity is built.
 * While IntroActivity is in front, there must be no alarms. Once it is paused and stopped, a
 * logged-out user gets the remaining alarms, and firing one must post the re-engagement
 * notification. A logged-in user who leaves gets none.
 */
package com.prineno.reengagement

import android.app.NotificationManager
import android.content.Context
import com.prineno.AppRule
import com.prineno.R
import com.prineno.landing.IntroActivity
import com.prineno.notifications.alarmsFor
import com.prineno.registerSubscribedUser
import com.prineno.idle
import com.prineno.waitFor
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReengagementTest {
    @get:Rule val app = AppRule()

    /**
     * Two days back, so offsets of one day or less are already past when the alarms are set.
     */
    private val firstLaunch = DateTime.now().minusDays(2)

    init {
        // commit() writes at once. The stored time is therefore present before either test builds
        // IntroActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("reengagement", Context.MODE_PRIVATE).edit()
            .putLong("firstLaunchTime", firstLaunch.millis).commit()
    }

    /**
     * This is a getter, so each read asks for the receiver's alarms anew and every wait sees the
     * current set.
     */
    private val alarms get() = alarmsFor(ReengagementReceiver::class.java)

    @Test
    fun loggedOutInTheBackgroundGetsTheAlarmsFromFirstLaunch() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup()
        waitFor { alarms.isEmpty() }

        intro.pause().stop()
        // +1 day has passed already: the other 19 offsets, at 09:43
        waitFor { alarms.size == 19 }
        // This maps a day to its 09:43:00.000 in DateTime's default zone. For example, firstLaunch
        // plus three days is tomorrow at 09:43.
        val at = { d: DateTime -> d.withTime(9, 43, 0, 0).millis }
        // Only the extremes are compared: the earliest trigger is three days after the first
        // launch, and the latest is twelve months after it.
        assertEquals(listOf(at(firstLaunch.plusDays(3)), at(firstLaunch.plusMonths(12))),
            alarms.map { it.triggerAtTime }.sorted().let { listOf(it.first(), it.last()) })

        // Sends the first listed alarm's PendingIntent by hand, as the alarm would on firing.
        alarms.first().operation!!.send()
        val notifications = shadowOf(intro.get().getSystemService(NotificationManager::class.java))
        waitFor { notifications.getNotification(R.id.reengagement_notification) != null }
    }

    @Test
    fun noAlarmsForALoggedInUser() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup()
        intro.get().loginManager.registerSubscribedUser()
        intro.pause().stop()
        // The alarm list is already empty before the stop, so this one-second pause and idle()
        // keep the later check from passing before the stop's work has run.
        Thread.sleep(1000)
        idle()
        waitFor { alarms.isEmpty() }
    }
}
