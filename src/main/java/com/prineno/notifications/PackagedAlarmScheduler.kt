/*
 * Schedules locale-specific reminders packaged as a plist in the app assets. The plist is read
 * lazily, and its items become ScheduledNotification values. Items are kept only when both
 * resource keys resolve and the country matches. Each emission of the foregrounded stream cancels
 * every alarm built from that list. On a false emission, each kept item is scheduled as an exact
 * wake-up alarm that targets PackagedAlarmReceiver.
 */
package com.prineno.notifications

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager

import com.dd.plist.NSArray
import com.dd.plist.NSDictionary
import com.dd.plist.PropertyListParser
import com.prineno.R
import com.prineno.kotlin.getResourceId
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import org.joda.time.format.DateTimeFormat
import org.slf4j.LoggerFactory

@Singleton
class PackagedAlarmScheduler @Inject constructor(
		internal val context: Context,
		private val alarmManager: AlarmManager,
		private val notificationManager: NotificationManager,
		internal val telephonyManager: TelephonyManager,
		foregrounded: Observable<Boolean>) {

	internal val log = LoggerFactory.getLogger(PackagedAlarmScheduler::class.java.name)!!
	internal val dateTimeFormatter = DateTimeFormat.forPattern("MMMM dd, yyyy")

	/**
	 * Read once at construction, so a later locale change does not switch the asset file.
	 */
	private val isEnglish = Locale.getDefault().language == "en"

	/**
	 * Any open, parse or cast failure falls back to an empty "scheduled_notifications" array, so
	 * notifications becomes an empty list instead of throwing.
	 */
	internal val dictionary: NSDictionary by lazy {

		try {
			val inputStream = context.assets.open(
					if (isEnglish) "notifications/english_notifications.plist"
					else "notifications/nonenglish_notifications.plist")
			inputStream.use { PropertyListParser.parse(it) } as NSDictionary
		} catch (throwable: Throwable) {
			log.error("Error parsing packaged notifications", throwable)
			NSDictionary().apply { put("scheduled_notifications", NSArray()) }
		}
	}

	private val notifications: List<ScheduledNotification> by lazy {
		val plists = (dictionary["scheduled_notifications"] as NSArray).array
		// mapIndexed runs before the filters, so each id is the item's position in the full plist
		// array; these ids serve as PendingIntent request codes.
		plists.asSequence().map { it as NSDictionary }.mapIndexed { id, item ->
			val date = try {
				// Month names are always parsed in English, whatever the device locale; a missing
				// or unparseable date becomes null and is skipped when scheduling.
				dateTimeFormatter.withLocale(Locale.ENGLISH).parseLocalDate(item["date"]?.toString())
			} catch (throwable: Throwable) {
				log.error("Error parsing date for notification: $item", throwable)
				null
			}
			val countries = (item["countries"] as? NSArray)?.array?.map(Any::toString)
			// An absent key gives -1, which the first filter drops along with any lookup result of
			// zero or less.
			val titleRes = item["title_key"]?.toString()?.let { context.getResourceId(it) } ?: -1
			val messageRes = item["message_key"]?.toString()?.let { context.getResourceId(it) } ?: -1
			ScheduledNotification(id, date, countries, titleRes, messageRes)
		}
				.filter { it.titleRes > 0 && it.messageRes > 0 }
				.filter {
					// A null countries list keeps the item everywhere; otherwise it stays if
					// either the locale country or the SIM country ISO is listed.
					val simCountry = telephonyManager.simCountryIso
					val locale = Locale.getDefault().country
					(it.countries == null || it.countries.contains(locale) || it.countries.contains(simCountry)).also { inList ->
						if (!inList) log.debug("Excluding notification: $it, unsupported country $locale")
					}
				}
		.toList()
	}

	/**
	 * Alarms therefore exist only between a false emission and the next emission.
	 */
	init {
		foregrounded.observeOn(Schedulers.computation())
				.`as`(AutoDispose.autoDisposable<Boolean>(ScopeProvider.UNBOUND))
				.subscribe {
					clearNotifications()
					if (!it)
						notifications.forEach { notification -> scheduleNotification(notification) }
				}
	}

	private fun scheduleNotification(notification: ScheduledNotification) {
		val pendingIntent = createPendingIntent(notification)
		if (notification.date == null) {
			log.error("Error, null notification date for $notification")
		} else {
			// Fires at 09:43:00.000 in the default time zone on the item's date.
			val dateTime = notification.date.toDateTimeAtStartOfDay().withHourOfDay(9).withMinuteOfHour(43).withSecondOfMinute(0).withMillisOfSecond(0)
			if (dateTime.isAfterNow) {
				try {
					alarmManager.setExactAndAllowWhileIdle(
							AlarmManager.RTC_WAKEUP, dateTime.millis, pendingIntent)
					log.info("Scheduled $notification for ${DateTimeFormat.longDateTime().print(dateTime)}")
				} catch (securityException: SecurityException) {
					log.error("Error scheduling alarm", securityException)
				}
			} else {
				log.info("Not scheduling $notification for ${DateTimeFormat.longDateTime().print(dateTime)}, isBeforeNow")
			}
		}
	}

	private fun clearNotifications() {
		// Rebuilding with the same receiver and request code matches the earlier alarm, because
		// extras are not compared.
		notifications.map { it to createPendingIntent(it) }.forEach {
			val (notification, intent) = it
			log.info("Clearing $notification")
			alarmManager.cancel(intent)
		}
		// Also dismisses a reminder already on screen.
		notificationManager.cancel(R.id.scheduled_notification)
	}

	/**
	 * FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent.
	 */
	private fun createPendingIntent(notification: ScheduledNotification) =
			PendingIntent.getBroadcast(
					context, notification.id,
					Intent(context, PackagedAlarmReceiver::class.java)
							.putExtra("titleRes", notification.titleRes)
							.putExtra("messageRes", notification.messageRes),
					PendingIntent.FLAG_UPDATE_CURRENT)!!
}
