/*
 * Binds one key of a TrayPreferences store to a typed Preference. Reads go through the adapter
 * unless the key is absent, which yields the default. Writes go straight to the adapter.
 */
package com.lorlano.tray

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import net.grandcentrix.tray.TrayPreferences

class RealPreference<T>(
    private val preferences: TrayPreferences,
    private val key: String,
    private val defaultValue: T,
    private val adapter: Adapter<T>,
    keyChanges: Observable<String>
) : Preference<T> {
    /**
     * get is called only when the key exists; RealPreference.set discards the Boolean that set
     * returns.
     */
    interface Adapter<T> {
        fun get(key: String, preferences: TrayPreferences): T
        fun set(key: String, value: T, preferences: TrayPreferences): Boolean
    }

    /**
     * The leading synthetic element makes each subscriber receive the current value at once. After
     * that, every keyChanges emission equal to this key re-reads the store through get.
     */
    private val values: Observable<T> = keyChanges
        .filter { key == it }
        .startWith("<init>")
        .map { get() }

    override fun key(): String = key
    override fun defaultValue(): T = defaultValue
    override fun get(): T = synchronized(this) { if (!preferences.contains(key)) defaultValue else adapter.get(key, preferences) }
    override fun set(value: T) {
        adapter.set(key, value, preferences)
    }
    override fun isSet(): Boolean = preferences.contains(key)
    override fun delete() {
        synchronized(this) { preferences.remove(key) }
    }

    override fun asObservable(): Observable<T> = values
    override fun asConsumer(): Consumer<in T> = Consumer { set(it) }
}
