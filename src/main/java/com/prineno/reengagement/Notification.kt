package com.prineno.reengagement

import org.joda.time.DateTime

/**
 * timeDelay counts timeUnit units; copyId selects the title and message string resources.
 */
data class Notification(val copyId: Int, val timeDelay: Int, val timeUnit: TimeUnit)

/** This time moved forward by the notification's delay, counted in its unit. */
fun DateTime.plusNotificationDelay(notification: Notification): DateTime = when (notification.timeUnit) {
    TimeUnit.DAY -> plusDays(notification.timeDelay)
    TimeUnit.WEEK -> plusWeeks(notification.timeDelay)
    TimeUnit.MONTH -> plusMonths(notification.timeDelay)
}
