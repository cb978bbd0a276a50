// Stand-in for RxBinding 2's support-library bindings (rxbinding-recyclerview-v7 / rxbinding-appcompat-v7), which
// take android.support views; these take the AndroidX RecyclerView and SearchView the app uses.
package com.jakewharton.rxbinding2.support.v7.widget

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable

class RecyclerViewScrollEvent(val view: RecyclerView, val dx: Int, val dy: Int)

object RxRecyclerView {
    /** The scroll states (RecyclerView.SCROLL_STATE_*) as they change. */
    @JvmStatic
    fun scrollStateChanges(view: RecyclerView): Observable<Int> = Observable.create { emitter ->
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                emitter.onNext(newState)
            }
        }
        view.addOnScrollListener(listener)
        emitter.setCancellable { view.removeOnScrollListener(listener) }
    }

    @JvmStatic
    fun scrollEvents(view: RecyclerView): Observable<RecyclerViewScrollEvent> = Observable.create { emitter ->
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                emitter.onNext(RecyclerViewScrollEvent(recyclerView, dx, dy))
            }
        }
        view.addOnScrollListener(listener)
        emitter.setCancellable { view.removeOnScrollListener(listener) }
    }
}

object RxSearchView {
    /** The current query at once, then each change of it. */
    @JvmStatic
    fun queryTextChanges(view: SearchView): Observable<CharSequence> = Observable.create { emitter ->
        view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                emitter.onNext(newText)
                return true
            }

            override fun onQueryTextSubmit(query: String) = false
        })
        emitter.setCancellable { view.setOnQueryTextListener(null) }
        emitter.onNext(view.query)
    }
}
