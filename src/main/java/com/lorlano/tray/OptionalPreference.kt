/*
 * Decorates a Preference of Optional so that writing an empty value removes the key instead of
 * storing it. Every other call passes straight to the wrapped preference.
 */
package com.lorlano.tray

import com.lorlano.daggie.optional.None
import com.lorlano.daggie.optional.Optional
import io.reactivex.Observable
import io.reactivex.functions.Consumer

internal class OptionalPreference<T : Any>(private val pref: Preference<Optional<T>>) : Preference<Optional<T>> {
    override fun key(): String = pref.key()
    override fun defaultValue(): Optional<T> = pref.defaultValue()
    override fun get(): Optional<T> = pref.get()
    /**
     * After the delete, get returns the wrapped default and isSet reports false, so an empty value
     * and a never-set key look the same.
     */
    override fun set(value: Optional<T>) = if (value == None) delete() else pref.set(value)
    override fun isSet(): Boolean = pref.isSet()
    override fun delete() = pref.delete()
    override fun asObservable(): Observable<Optional<T>> = pref.asObservable()
    override fun asConsumer(): Consumer<in Optional<T>> = pref.asConsumer()
}
