/*
 * Converts Optional preference values to strings: None becomes the absent marker, and present
 * values go through the wrapped converter in both directions.
 */
package com.lorlano.rxpreferences

import com.f2prateek.rx.preferences2.Preference
import com.lorlano.daggie.optional.None
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.toOptional
import com.lorlano.daggie.optional.value

/**
 * Specialized converter that support [None] values.
 */
internal class OptionalConverter<T : Any>(
    private val converter: Preference.Converter<T>,
    private val absent: String
) : Preference.Converter<Optional<out T>> {
    override fun serialize(optional: Optional<out T>): String = optional.value?.let(converter::serialize) ?: absent
    /**
     * Only an exact match with absent yields None, and any other string goes to converter, so real
     * data must never serialize to the marker.
     */
    override fun deserialize(serialized: String): Optional<T> = if (serialized != absent) converter.deserialize(serialized).toOptional() else None
}
