/*
 * Adds optional-valued preferences: getOptional stores either a value or an absent marker string,
 * and value exposes the content as a nullable property.
 */
package com.lorlano.tray

import com.lorlano.daggie.optional.None
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.toOptional
import com.lorlano.daggie.optional.value

fun <T : Any> RxTrayPreferences.getOptional(
    key: String,
    converter: Preference.Converter<T>,
    absent: String = "__absent__"
): Preference<Optional<T>> {
    // None is the default when the key is missing, and OptionalPreference turns writing None into
    // a delete.
    val pref = getObject(key, None, OptionalConverter(converter, absent))
    return OptionalPreference(pref)
}

var <T : Any> Preference<Optional<T>>.value: T?
    get() = get().value
    set(value) = set(value.toOptional())
