/*
 * Maps a float preference directly onto the tray store, reading 0f when the key holds no value.
 */
package com.lorlano.tray

import net.grandcentrix.tray.TrayPreferences

object FloatAdapter : RealPreference.Adapter<Float> {
    override fun get(key: String, preferences: TrayPreferences): Float = preferences.getFloat(key, 0f)
    override fun set(key: String, value: Float, preferences: TrayPreferences): Boolean = preferences.put(key, value)
}
