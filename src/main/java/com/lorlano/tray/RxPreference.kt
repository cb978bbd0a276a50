package com.lorlano.tray

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Expose a [Preference] instance for use as a property delegate. */
fun <T : Any> Preference<T>.propertyDelegate() = object : ReadWriteProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = get()
    // run makes the body return Unit whatever set returns.
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = run { set(value); Unit }
}
