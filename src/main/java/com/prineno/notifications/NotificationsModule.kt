/*
 * Contributes Dagger set entries that are functions taking the Application. The first creates one
 * notification channel per Channel constant on Android O and later, using the constant's name as
 * id, its string resource as label and its importance.
 */
package com.prineno.notifications

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import com.prineno.reengagement.ReengagmentAlarmScheduler
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
class NotificationsModule {

    @Provides
    @IntoSet
    @Singleton
    internal fun initializer(notificationManager: NotificationManager) = { application: Application ->
        // Notification channels for O+ devices
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Channel.values().forEach { channel ->
                notificationManager.createNotificationChannel(NotificationChannel(channel.name, application.getString(channel.nameRes), channel.importance))
            }
        }
    }

    /**
     * This body and the next are empty, so their only effect is that Dagger must construct the
     * scheduler passed in to provide them.
     */
    @Provides
    @IntoSet
    @Singleton
    internal fun scheduledNotificationsInitializer(packagedAlarmScheduler: PackagedAlarmScheduler) = { _: Application ->
    }

    @Provides
    @IntoSet
    @Singleton
    internal fun reengagmentNotificationInitializer(reengagmentAlarmScheduler: ReengagmentAlarmScheduler) = { _: Application ->
    }
}
