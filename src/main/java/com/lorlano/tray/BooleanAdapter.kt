/*
 * Maps a boolean preference directly onto the tray store, reading false when the key holds no
 * value.
 */
package com.lorlano.tray

import net.grandcentrix.tray.TrayPreferences

object BooleanAdapter : RealPreference.Adapter<Boolean> {
    override fun get(key: String, preferences: TrayPreferences): Boolean = preferences.getBoolean(key, false)
    override fun set(key: String, value: Boolean, preferences: TrayPreferences): Boolean = preferences.put(key, value)
}
