/*
 * Wraps a Moshi JsonAdapter as a Preference.Converter, so objects can be stored as JSON strings.
 */
package com.lorlano.tray

import com.squareup.moshi.JsonAdapter

fun <T : Any> JsonAdapter<T>.toConverter(): Preference.Converter<T> = object : Preference.Converter<T> {
    override fun deserialize(serialized: String): T {
        val deserialize = this@toConverter.fromJson(serialized)
        // fromJson returns null for the JSON literal null; that case throws AssertionError instead
        // of yielding a nullable result.
        return deserialize ?: throw AssertionError("Deserialized null object from JSON. Data may have been tampered with.")
    }

    override fun serialize(value: T): String {
        return this@toConverter.toJson(value)
    }
}
