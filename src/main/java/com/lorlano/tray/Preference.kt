package com.lorlano.tray

import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * A single value stored under [key], read as [defaultValue] while unset.
 */
interface Preference<T> {
    /** Turns values into the strings stored, and back. */
    interface Converter<T> {
        fun deserialize(serialized: String): T
        fun serialize(value: T): String
    }

    fun key(): String
    fun defaultValue(): T
    fun get(): T
    infix fun set(value: T)
    fun isSet(): Boolean
    fun delete()

    /** The current value, then each new value stored. */
    fun asObservable(): Observable<T>
    fun asConsumer(): Consumer<in T>
}
