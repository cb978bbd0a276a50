/*
 * Encodes an Optional as a string, writing the absent marker for an empty value and passing
 * present values to the wrapped converter.
 */
package com.lorlano.tray

import com.lorlano.daggie.optional.None
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.toOptional
import com.lorlano.daggie.optional.value

internal class OptionalConverter<T>(private val converter: Preference.Converter<T>, private val absent: String) : Preference.Converter<Optional<T>> {
    override fun serialize(value: Optional<T>): String {
        return value.value?.let(converter::serialize) ?: absent
    }

    override fun deserialize(serialized: String): Optional<T> {
        // Any string equal to the marker decodes to None, so a real value whose serialized form is
        // "__absent__" under the default marker reads back as empty.
        return if (serialized != absent) converter.deserialize(serialized).toOptional() else None
    }
}
