/*
 * Builds a property delegate whose change callback runs only when an assignment actually changes
 * the value.
 */
package com.prineno.kotlin

import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

inline fun <T> observableIfChanged(
    initialValue: T,
    crossinline onChange: (from: T, to: T) -> Unit
): ReadWriteProperty<Any?, T> {
    return Delegates.observable<T>(initialValue) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            onChange(oldValue, newValue)
        }
    }
}
