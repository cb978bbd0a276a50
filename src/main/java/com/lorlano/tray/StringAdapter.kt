/*
 * Reads and writes String values in a TrayPreferences store under a given key for RealPreference.
 */
package com.lorlano.tray

import net.grandcentrix.tray.TrayPreferences

object StringAdapter : RealPreference.Adapter<String> {
  override fun get(key: String, preferences: TrayPreferences): String = preferences.getString(key, null)!!
  override fun set(key: String, value: String, preferences: TrayPreferences): Boolean = preferences.put(key, value)
}
