/*
 * Wraps a Moshi JsonAdapter as a preference converter that stores each value as JSON text and
 * reads it back through the same adapter.
 */
package com.lorlano.rxpreferences

import com.f2prateek.rx.preferences2.Preference
import com.squareup.moshi.JsonAdapter

fun <T : Any> JsonAdapter<T>.toConverter(): Preference.Converter<T> {
    val self = this
    return object : Preference.Converter<T> {
        /**
         * A null parse result, such as the stored text null, throws instead of being returned.
         */
        override fun deserialize(serialized: String): T = self.fromJson(serialized) ?: throw AssertionError("Deserialized null object from JSON. Data may have been tampered with.")
        override fun serialize(value: T): String = self.toJson(value)
    }
}
