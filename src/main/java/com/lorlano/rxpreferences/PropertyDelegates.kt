package com.lorlano.rxpreferences

import com.f2prateek.rx.preferences2.Preference
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.toOptional
import com.lorlano.daggie.optional.value
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * [Kotlin property delegate](https://kotlinlang.org/docs/reference/delegated-properties.html) interface that maps a read/write property directly to the [Preference] API.
 */
fun <T : Any> Preference<T>.propertyDelegate() = object : ReadWriteProperty<Any?, T> {
    // Every read and write goes straight to the preference. The delegate caches nothing.
    override fun getValue(thisRef: Any?, property: KProperty<*>) = get()
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = set(value)
}

/**
 * [Kotlin property delegate](https://kotlinlang.org/docs/reference/delegated-properties.html) interface that maps a read/write property directly to the [Preference] API,
 * with `null` standing for an absent value.
 */
fun <T : Any> Preference<Optional<T>>.optionalPropertyDelegate() = object : ReadWriteProperty<Any?, T?> {
    // An absent value reads as null.
    override fun getValue(thisRef: Any?, property: KProperty<*>) = get().value
    // Assigning null stores an empty Optional, and the preference decides how absence is
    // persisted.
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) = set(value.toOptional())
}
