/*
 * Stores any type as a string by running it through a Preference.Converter on each write and back
 * through it on each read.
 */
package com.lorlano.tray

import net.grandcentrix.tray.TrayPreferences

class ConverterAdapter<T : Any>(private val converter: Preference.Converter<T>) : RealPreference.Adapter<T> {
    override fun get(key: String, preferences: TrayPreferences): T {
        // The !! relies on RealPreference calling get only after contains(key) is true; a null
        // result from either conversion throws IllegalStateException.
        val serialized = preferences.getString(key, null)!!
        return converter.deserialize(serialized) ?: error("Deserialized value must not be null from string: $serialized")
    }

    override fun set(key: String, value: T, preferences: TrayPreferences): Boolean {
        val serialized = converter.serialize(value) ?: error("Serialized string must not be null from value: $value")
        return preferences.put(key, serialized)
    }
}
