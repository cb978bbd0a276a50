/*
 * Wraps a preference of Optional values and forwards every call to it except set, which turns None
 * into deletion of the stored key.
 */
package com.lorlano.rxpreferences

import com.f2prateek.rx.preferences2.Preference
import com.lorlano.daggie.optional.None
import com.lorlano.daggie.optional.Optional
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * Supports [Optional] values.
 */
internal class OptionalPreference<T : Any>(private val pref: Preference<Optional<out T>>) : Preference<Optional<out T>> {
    override fun isSet(): Boolean = pref.isSet
    override fun key(): String = pref.key()
    override fun get(): Optional<out T> = pref.get()
    override fun defaultValue(): Optional<out T> = pref.defaultValue()
    override fun delete(): Unit = pref.delete()
    /**
     * Storing None calls delete, so the key is removed and isSet turns false; any other value is
     * cast to Optional<T> for the wrapped preference.
     */
    override fun set(value: Optional<out T>) {
        @Suppress("UNCHECKED_CAST")
        if (value == None) delete() else pref.set(value as Optional<T>)
    }

    override fun asConsumer(): Consumer<in Optional<out T>> = pref.asConsumer()
    override fun asObservable(): Observable<Optional<out T>> = pref.asObservable()
}
