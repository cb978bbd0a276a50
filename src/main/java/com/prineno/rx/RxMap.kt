/*
 * Keeps a mutable map that publishes a snapshot of its contents after every write through its own
 * methods. Writes change a HashMap, then push a copy to a BehaviorSubject, so asObservable
 * subscribers get the latest copy at once and each later one.
 */
package com.prineno.rx

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class RxMap<K : Any, V> : MutableMap<K, V> {

    private val backingMap = HashMap<K, V>()
    /**
     * Starts with an empty snapshot, and each emitted map is a toMap copy, so later writes leave
     * maps already delivered unchanged.
     */
    private val mapSubject = BehaviorSubject.createDefault(backingMap.toMap())

    override val size: Int
        get() = backingMap.size

    /**
     * Edits made through entries or keys change backingMap without emitting a snapshot.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = backingMap.entries

    override val keys: MutableSet<K>
        get() = backingMap.keys

    /**
     * Returns a copied set, so edits to it never reach the map, and equal values collapse into one
     * element.
     */
    override val values: MutableSet<V>
        get() = backingMap.values.toMutableSet()

    override fun containsKey(key: K): Boolean {
        return key?.let {
            backingMap.containsKey(key)
        } ?: false
    }

    override fun containsValue(value: V): Boolean {
        return backingMap.containsValue(value)
    }

    override fun get(key: K): V? {
        return key?.let {
            backingMap[key]
        }
    }

    override fun isEmpty(): Boolean {
        return backingMap.isEmpty()
    }

    override fun clear() {
        backingMap.clear()
        mapSubject.onNext(backingMap.toMap())
    }

    override fun put(key: K, value: V): V? {
        val ret = backingMap.put(key, value)
        mapSubject.onNext(backingMap.toMap())
        return ret
    }

    override fun putAll(from: Map<out K, V>) {
        backingMap.putAll(from)
        mapSubject.onNext(backingMap.toMap())
    }

    override fun remove(key: K): V? {
        return key?.let {
            val ret = backingMap.remove(key)
            mapSubject.onNext(backingMap.toMap())
            ret
        }
    }

    fun asObservable(): Observable<Map<K, V>> {
        return mapSubject.hide()
    }
}
