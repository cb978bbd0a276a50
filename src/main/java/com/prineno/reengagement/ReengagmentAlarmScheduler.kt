/*
 * Keeps a fixed ladder of reengagement alarms in step with app state. On every change of the
 * foreground flag or the user, it cancels all alarms and any posted notification. Then, only when
 * the app is backgrounded with no user, it schedules each entry at 9:43 on the day that entry's
 * delay reaches from a stored first-launch time. Cancelling and scheduling build matching
 * PendingIntents keyed by list index, and the receiver turns each one's copy id extra into text.
 */
package com.prineno.reengagement

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.prineno.R
import com.prineno.user.LoginManager
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.Pair

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@Singleton
class ReengagmentAlarmScheduler @Inject constructor(private val context: Context,
                                                    private val alarmManager: AlarmManager,
                                                    private val notificationManager: NotificationManager,
                                                    loginManager: LoginManager,
                                                    private val foregrounded: Observable<Boolean>) {
    
    /**
     * All the notifications we currently have, sorted by days until notification
     */
    private val notifications = listOf(
        
        // 1 day notifications
        Notification(copyId = 1, timeDelay = 1, timeUnit = TimeUnit.DAY),
        
        // 3 day notifications
        Notification(copyId = 2, timeDelay = 3, timeUnit = TimeUnit.DAY),
        
        // 5 day notifications
        Notification(copyId = 3, timeDelay = 5, timeUnit = TimeUnit.DAY),
        
        // 7 day notifications
        Notification(copyId = 4, timeDelay = 7, timeUnit = TimeUnit.DAY),
        
        // 10 day notifications
        Notification(copyId = 5, timeDelay = 10, timeUnit = TimeUnit.DAY),
        
        // 2 week notifications
        Notification(copyId = 6, timeDelay = 2, timeUnit = TimeUnit.WEEK),
        
        // 3 week notifications
        Notification(copyId = 7, timeDelay = 3, timeUnit = TimeUnit.WEEK),
        
        // 1 month notifications
        Notification(copyId = 3, timeDelay = 1, timeUnit = TimeUnit.MONTH),
        
        // 6 week notifications
        Notification(copyId = 8, timeDelay = 6, timeUnit = TimeUnit.WEEK),
        
        // 2 month notifications
        Notification(copyId = 9, timeDelay = 2, timeUnit = TimeUnit.MONTH),
        
        // 3 month notifications
        Notification(copyId = 3, timeDelay = 3, timeUnit = TimeUnit.MONTH),
        
        // 4 month notifications
        Notification(copyId = 1, timeDelay = 4, timeUnit = TimeUnit.MONTH),
        
        // 5 month notifications
        Notification(copyId = 9, timeDelay = 5, timeUnit = TimeUnit.MONTH),
        
        // 6 month notifications
        Notification(copyId = 6, timeDelay = 6, timeUnit = TimeUnit.MONTH),
        
        // 7 month notifications
        Notification(copyId = 7, timeDelay = 7, timeUnit = TimeUnit.MONTH),
        
        // 8 month notifications
        Notification(copyId = 8, timeDelay = 8, timeUnit = TimeUnit.MONTH),
        
        // 9 month notifications
        Notification(copyId = 9, timeDelay = 9, timeUnit = TimeUnit.MONTH),
        
        // 10 month notifications
        Notification(copyId = 1, timeDelay = 10, timeUnit = TimeUnit.MONTH),
        
        // 11 month notifications
        Notification(copyId = 2, timeDelay = 11, timeUnit = TimeUnit.MONTH),
        
        // 1 year notifications
        Notification(copyId = 8, timeDelay = 12, timeUnit = TimeUnit.MONTH))
    
    private val log: Logger = LoggerFactory.getLogger(ReengagmentAlarmScheduler::class.java.name)
    
    private val prefs: RxSharedPreferences = RxSharedPreferences.create(context.getSharedPreferences("reengagement", Context.MODE_PRIVATE))
    
    /**
     * With no stored value, get() returns the default fixed when this preference was built, which
     * is this singleton's construction time. This class never writes the key.
     */
    private val firstLaunchPref: Preference<Long> = prefs.getLong("firstLaunchTime", DateTime.now().millis)
    
    /**
     * Each foreground change switches to a fresh subscription of the user stream, so every
     * emission pairs the latest user with the latest foreground flag. observeOn moves the alarm
     * work onto the computation scheduler.
     */
    init {
        
        // whenever the foreground state or user changes, clear notifications, and reschedule if in background and not logged in
        val foregroundedWithUser = foregrounded
                .switchMap { fg -> loginManager.user().map { Pair(it, fg) } }
                .observeOn(Schedulers.computation())
        
        // The UNBOUND scope means this subscription is never disposed. Clearing first makes a
        // switch to foreground, or a login, remove all pending alarms and any posted notification.
        foregroundedWithUser.`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND)).subscribe { (user, foregrounded) ->
            clearNotifications()
            if (!foregrounded && !user.isPresent) {
                notifications.forEach { scheduleNotification(it) }
            }
        }
    }
    
    private fun scheduleNotification(notification: Notification) {
        // Example: a stored launch at 22:00 plus the one-day entry gives 22:00 the next day, which
        // is rewritten to 9:43 that day, about 11h43m after launch. MONTH delays use Joda's
        // plusMonths, which clamps to the last valid day of the month.
        val pendingIntent = createPendingIntent(notification)
        
        // compute stored launch time
        var scheduledDate = DateTime(firstLaunchPref.get())
        // delay the notification by x units
        scheduledDate = scheduledDate.plusNotificationDelay(notification)
        // set notification at 9:43 in the morning of that day
        scheduledDate = scheduledDate
                .withHourOfDay(9)
                .withMinuteOfHour(43)
                .withSecondOfMinute(0)
                .withMillisOfSecond(0)
        
        // Entries whose 9:43 slot has already passed are skipped, so each reschedule sets alarms
        // only for the entries still ahead.
        if (scheduledDate.isAfterNow) {
            // schedule the alarm
            try {
                // RTC_WAKEUP with setExactAndAllowWhileIdle fires at the wall-clock instant even
                // in idle mode. A SecurityException is logged, and the loop goes on to the next
                // entry.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, scheduledDate.millis, pendingIntent)
                log.info("Scheduled $notification for ${DateTimeFormat.longDateTime().print(scheduledDate)}")
            } catch (e: SecurityException) {
                log.error("Error scheduling alarm", e)
            }
        } else {
            log.info("Not scheduling $notification for ${DateTimeFormat.longDateTime().print(scheduledDate)}, isBeforeNow")
        }
    }
    
    private fun clearNotifications() {
        // Rebuilds the scheduling PendingIntent for all 20 entries. AlarmManager cancels by
        // request code and intent match, ignoring extras.
        notifications.map { Pair(it, createPendingIntent(it)) }.forEach { (notification, pendingIntent) ->
            log.info("Clearing $notification")
            alarmManager.cancel(pendingIntent)
        }
        // Also removes a notification the receiver already posted under the shared id.
        notificationManager.cancel(R.id.reengagement_notification)
    }
    
    /**
     * indexOf relies on the entries being distinct. All 20 differ in some field, so indices run
     * from 0 to 19. FLAG_UPDATE_CURRENT refreshes the copy id extra of an existing matching
     * PendingIntent.
     */
    private fun createPendingIntent(notification: Notification): PendingIntent {
        val intent = Intent(context, ReengagementReceiver::class.java)
        intent.putExtra("copyId", notification.copyId)
        // request code per list entry, so entries sharing a copy id don't replace each other's alarms
        return PendingIntent.getBroadcast(context, notifications.indexOf(notification), intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
