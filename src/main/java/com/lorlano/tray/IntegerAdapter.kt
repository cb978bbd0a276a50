/*
 * Maps an Int preference directly onto the tray store, reading 0 when the key holds no value.
 */
package com.lorlano.tray

import net.grandcentrix.tray.TrayPreferences

object IntegerAdapter : RealPreference.Adapter<Int> {
    override fun get(key: String, preferences: TrayPreferences): Int = preferences.getInt(key, 0)
    override fun set(key: String, value: Int, preferences: TrayPreferences): Boolean = preferences.put(key, value)
}
