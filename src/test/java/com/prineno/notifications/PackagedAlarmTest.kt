/*
 * Checks that sending the app to the background schedules one dated alarm for
 * PackagedAlarmReceiver, and that firing that alarm posts the scheduled notification. alarmsFor
 * reads the shadow AlarmManager's scheduled alarms and keeps those whose PendingIntent's saved
 * intent targets the given class. Its operation!! expects every scheduled alarm to carry a
 * PendingIntent.
 */
package com.prineno.notifications

import android.app.AlarmManager
import android.app.NotificationManager
import com.prineno.AppRule
import com.prineno.R
import com.prineno.landing.IntroActivity
import com.prineno.landing.LandingActivity
import com.prineno.waitFor
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Alarms the app has set for [receiver]. */
fun alarmsFor(receiver: Class<*>) = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java))
    .scheduledAlarms.filter { shadowOf(it.operation!!).savedIntent.component?.className == receiver.name }

@RunWith(RobolectricTestRunner::class)
class PackagedAlarmTest {
    @get:Rule val app = AppRule()

    @Test
    fun backgroundSetsTheDatedAlarmOfThisCountryWhoseReceiverPostsTheNotification() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup()
        // No such alarm exists while the intro is in the foreground.
        waitFor { alarmsFor(PackagedAlarmReceiver::class.java).isEmpty() }

        // Pausing and stopping the activity puts the app in the background, which is what sets the
        // alarm.
        intro.pause().stop()
        waitFor { alarmsFor(PackagedAlarmReceiver::class.java).isNotEmpty() }
        val alarm = alarmsFor(PackagedAlarmReceiver::class.java).single()
        // The expected trigger is the start of a fixed local date in the default time zone, moved
        // to 9:43:00.000.
        assertEquals(LocalDate(2099, 12, 25).toDateTimeAtStartOfDay().withTime(9, 43, 0, 0).millis, alarm.triggerAtTime)

        // send() fires the PendingIntent, which reaches the receiver the way the alarm would.
        alarm.operation!!.send()
        val notifications = shadowOf(intro.get().getSystemService(NotificationManager::class.java))
        waitFor { notifications.getNotification(R.id.scheduled_notification) != null }
        val notification = notifications.getNotification(R.id.scheduled_notification)
        assertEquals(intro.get().getString(R.string.packaged_notif_2_title), shadowOf(notification).contentTitle)
        assertEquals("Open Baby Pics and try the latest overlays on your photos.", shadowOf(notification).contentText)
        // The notification's tap opens LandingActivity.
        assertEquals(LandingActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }
}
