/*
 * Builds the one notification style the app posts: a dismissible, auto-cancelling notification on
 * the push channel whose tap opens the landing screen in a new task, with the message shown as
 * collapsed text, ticker and expanded big text.
 */
package com.prineno.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.prineno.R
import com.prineno.landing.LandingActivity

fun buildNotification(context: Context, title: String, message: String): Notification {
    // The channel id is the Channel constant's name, the same id NotificationsModule registers
    // channels under on Android O and later.
    return NotificationCompat.Builder(context, Channel.PUSH.name)
        .apply {
            setOngoing(false)
            setAutoCancel(true)
            setContentTitle(title)
            setContentText(message)
            setTicker(message)
            setSmallIcon(R.drawable.ic_notification_icon)
            setStyle(NotificationCompat.BigTextStyle().bigText(message))
            setColor(ContextCompat.getColor(context, R.color.colorAccent))
            setContentIntent(PendingIntent.getActivity(context, 0, Intent(context, LandingActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }, 0))
        }.build()
}
