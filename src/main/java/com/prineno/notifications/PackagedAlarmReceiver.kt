/*
 * Handles scheduled alarm broadcasts: the intent carries string resource ids for a title and
 * message, which are resolved, passed through fixAppName and posted with buildNotification under
 * one fixed id, so a later alarm replaces the earlier notification.
 */
package com.prineno.notifications

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.lorlano.daggie.DaggerBroadcastReceiver
import com.lorlano.daggie.Injector
import com.prineno.R
import javax.inject.Inject

class PackagedAlarmReceiver : DaggerBroadcastReceiver() {

    @Inject
    internal lateinit var notificationManager: NotificationManager

    override fun inject(injector: Injector) {
        injector.inject(this)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        // A null intent or missing extra gives -1, and the check below also rejects 0, so only
        // positive resource ids post anything.
        val titleRes = intent?.getIntExtra(EXTRA_NOTIFICATION_TITLE_RES, -1) ?: -1
        val messageRes = intent?.getIntExtra(EXTRA_NOTIFICATION_MESSAGE_RES, -1) ?: -1

        if (titleRes > 0 && messageRes > 0) {
            val title = context.getString(titleRes).fixAppName(context)
            val message = context.getString(messageRes).fixAppName(context)
            notificationManager.notify(R.id.scheduled_notification, buildNotification(context, title, message))
        }
    }
}
