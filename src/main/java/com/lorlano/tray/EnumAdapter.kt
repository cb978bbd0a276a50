/*
 * Stores an enum constant by its name string and looks it up again with Enum.valueOf on read.
 */
package com.lorlano.tray

import net.grandcentrix.tray.TrayPreferences

class EnumAdapter<T : Enum<T>>(private val enumClass: Class<T>) : RealPreference.Adapter<T> {
    override fun get(key: String, preferences: TrayPreferences): T {
        // An absent key gives the empty string, which valueOf rejects with
        // IllegalArgumentException; a stored name that no constant has fails the same way.
        val name = preferences.getString(key, "")
        return java.lang.Enum.valueOf(enumClass, name)
    }

    override fun set(key: String, value: T, preferences: TrayPreferences): Boolean {
        return preferences.put(key, value.name)
    }
}
