/*
 * Persists a Joda DateTime as its epoch milliseconds in a long entry and rebuilds it in the
 * default time zone on read.
 */
package com.lorlano.tray

import net.grandcentrix.tray.TrayPreferences
import org.joda.time.DateTime

object DateTimeAdapter : RealPreference.Adapter<DateTime> {
    override fun get(key: String, preferences: TrayPreferences): DateTime {
        // A missing key would read as 0L, the epoch.
        return DateTime(preferences.getLong(key, 0L))
    }

    override fun set(key: String, value: DateTime, preferences: TrayPreferences): Boolean {
        return preferences.put(key, value.millis)
    }
}
