/*
 * Wraps an adapter so its items appear only while a Boolean Observable's latest value is true.
 * While observed, it forwards the inner adapter's changes and subscribes to the condition. Each
 * switch of shown is reported as an insert or removal of the inner adapter's whole range, and view
 * work passes straight through.
 */
package com.lorlano.poweradapters.rxjava2

import android.view.View
import android.view.ViewGroup
import com.lorlano.poweradapters.Container
import com.lorlano.poweradapters.Holder
import com.lorlano.poweradapters.PowerAdapter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/** Shows this adapter's items only while the latest value of [condition] (subscribed while observed) is true. */
fun PowerAdapter.showOnlyWhile(condition: Observable<Boolean>): PowerAdapter = ConditionalAdapter(this, condition)

private class ConditionalAdapter(private val adapter: PowerAdapter, private val condition: Observable<Boolean>) : PowerAdapter() {
    private var shown = false
    private var disposable: Disposable? = null
    // The lambda gives offset 0 while shown and null while hidden, when the inner items are not
    // part of this adapter.
    private val forwarder = forwarder { if (shown) 0 else null }

    override val itemCount get() = if (shown) adapter.itemCount else 0
    override fun getItemViewType(position: Int) = adapter.getItemViewType(position)
    override fun newView(parent: ViewGroup, viewType: Any) = adapter.newView(parent, viewType)
    override fun bindView(container: Container, view: View, holder: Holder) = adapter.bindView(container, view, holder)

    private fun show(shown: Boolean) {
        // Repeated values are ignored, so the same range is not inserted or removed twice.
        if (shown == this.shown) return
        this.shown = shown
        if (shown) notifyItemRangeInserted(0, adapter.itemCount) else notifyItemRangeRemoved(0, adapter.itemCount)
    }

    override fun onFirstObserverRegistered() {
        adapter.registerDataObserver(forwarder)
        disposable = condition.subscribe(::show)
    }

    override fun onLastObserverUnregistered() {
        disposable?.dispose()
        adapter.unregisterDataObserver(forwarder)
    }
}
