package com.lorlano.rxpreferences

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.lorlano.daggie.optional.None
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.toOptional
import com.lorlano.daggie.optional.value

/**
 * Obtain a preference supporting [None] values.
 *
 * @param absent Used to represent an absent (None) value. Since null can't be persisted in shared preferences, a non-null
 * marker is stored instead. Must not collide with actual serialized data.
 */
fun <T : Any> RxSharedPreferences.getOptional(
    key: String,
    converter: Preference.Converter<T>,
    absent: String = "__absent__"
): Preference<Optional<out T>> = OptionalPreference(getObject(key, None, OptionalConverter(converter, absent)))

/**
 * Shortcut property access for optional preference, with `null` standing for an absent value.
 */
var <T : Any> Preference<Optional<out T>>.value: T?
    get() = get().value
    set(value) = set(value.toOptional())
