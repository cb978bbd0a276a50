package com.lorlano.daggie.rxrelay

import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.toOptional
import com.lorlano.daggie.optional.value
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property backed by the relay: reads its latest value, writes emit to its subscribers. Reading
 * a relay that has no value yet throws.
 */
fun <T : Any> BehaviorRelay<T>.propertyDelegate() = object : ReadWriteProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value!!
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = accept(value)
}

/**
 * A nullable property backed by a relay of [Optional]s, with null standing for an absent value.
 */
fun <T : Any> BehaviorRelay<Optional<T>>.optionalPropertyDelegate() = object : ReadWriteProperty<Any?, T?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = value?.value
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) = accept(value.toOptional())
}
