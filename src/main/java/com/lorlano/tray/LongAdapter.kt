/*
 * Maps a Long preference directly onto the tray store, reading 0L when the key holds no value.
 */
package com.lorlano.tray

import net.grandcentrix.tray.TrayPreferences

object LongAdapter : RealPreference.Adapter<Long> {
    override fun get(key: String, preferences: TrayPreferences): Long = preferences.getLong(key, 0L)
    override fun set(key: String, value: Long, preferences: TrayPreferences): Boolean = preferences.put(key, value)
}
