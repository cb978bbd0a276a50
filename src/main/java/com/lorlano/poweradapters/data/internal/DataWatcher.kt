/*
 * Keeps one observer registered on every data in its list while enabled, and turns its change,
 * loading and error callbacks into the three open hooks. Toggling isEnabled registers or
 * unregisters on all datas; setDatas moves the registration from the old datas to the new ones
 * only when enabled.
 */
package com.lorlano.poweradapters.data.internal

import com.lorlano.poweradapters.DataObserver
import com.lorlano.poweradapters.data.Data

/** Observes a set of datas while enabled (which makes them load) and reports their changes, loading and errors. */
abstract class DataWatcher {
    private var datas: List<Data<*>> = emptyList()
    private val observer = object : DataObserver {
        override fun onChanged() = onDataChange()
        override fun onLoadingChanged() = onDataLoadingChange()
        override fun onError(e: Throwable) = onDataError(e)
    }

    var isEnabled = false
        set(value) {
            // Setting the same value again does nothing, so toggling cannot register the observer
            // twice.
            if (field == value) return
            field = value
            datas.forEach { if (value) it.registerDataObserver(observer) else it.unregisterDataObserver(observer) }
        }

    fun setDatas(datas: Iterable<Data<*>>) {
        if (isEnabled) this.datas.forEach { it.unregisterDataObserver(observer) }
        this.datas = datas.toList()
        if (isEnabled) this.datas.forEach { it.registerDataObserver(observer) }
    }

    open fun onDataChange() {}
    open fun onDataLoadingChange() {}
    open fun onDataError(t: Throwable) {}
}
