/*
 * Posts a reengagement notification when a scheduled alarm fires. The copy id extra picks a title
 * and message string, which are shown under one fixed id that the scheduler also cancels.
 */
package com.prineno.reengagement

import android.app.NotificationManager
import android.content.Context
import android.content.Intent

import com.lorlano.daggie.DaggerBroadcastReceiver
import com.lorlano.daggie.Injector
import com.prineno.R
import com.prineno.kotlin.correctAppName
import com.prineno.kotlin.getString
import com.prineno.notifications.buildNotification

import javax.inject.Inject

class ReengagementReceiver : DaggerBroadcastReceiver() {
    
    @Inject
    internal lateinit var notificationManager: NotificationManager
    
    override fun inject(injector: Injector) {
        injector.inject(this)
    }
    
    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        val copyId = intent!!.getIntExtra("copyId", -1)
        // A missing extra gives -1, so only positive ids go on. If either string lookup yields
        // null, nothing is posted.
        if (copyId > 0) {
            val title = context.getString(String.format("retarget_notif_%d_title", copyId))?.correctAppName(context)
            val message = context.getString(String.format("retarget_notif_%d_msg", copyId))?.correctAppName(context)
            if (title != null && message != null) {
                // A new post replaces any notification already shown under this id.
                notificationManager.notify(R.id.reengagement_notification, buildNotification(context, title, message))
            }
        }
    }
}
