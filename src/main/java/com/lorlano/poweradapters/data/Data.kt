/*
 * Defines loadable item lists and adapts them to PowerAdapter. Data keeps its observers in an
 * Observers built with its first and last observer hooks, so subclasses can load while observed
 * and stop when they are not. Item changes, loading changes and errors go out through the
 * protected notify methods. DataBindingAdapter observes its Data only while it is observed itself;
 * toData gives a fixed list, and cursorData gives a cursor queried on a worker thread.
 */
package com.lorlano.poweradapters.data

import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.view.View
import com.lorlano.poweradapters.DataObserver
import com.lorlano.poweradapters.Observers
import com.lorlano.poweradapters.PowerAdapter
import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.binding.BindingAdapter
import kotlin.concurrent.thread

/**
 * A list of items that may load them itself. Sources start loading when the first observer registers and stop when
 * the last one leaves; observers hear of item changes, loading changes and load errors.
 */
abstract class Data<T> : Iterable<T> {
    private val observers = Observers(::onFirstObserverRegistered, ::onLastObserverUnregistered)

    abstract val size: Int
    abstract operator fun get(position: Int): T

    val isEmpty get() = size == 0

    /**
     * Observers hear onLoadingChanged only when the value actually changes, so setting true twice
     * notifies once.
     */
    var isLoading = false
        protected set(value) {
            if (field != value) {
                field = value
                observers.each { onLoadingChanged() }
            }
        }

    /** Loads the items again. */
    open fun refresh() {}

    override fun iterator() = object : Iterator<T> {
        private var position = 0
        override fun hasNext() = position < size
        override fun next() = get(position++)
    }

    fun registerDataObserver(observer: DataObserver) = observers.register(observer)
    fun unregisterDataObserver(observer: DataObserver) = observers.unregister(observer)
    protected val isObserved get() = !observers.isEmpty
    protected open fun onFirstObserverRegistered() {}
    protected open fun onLastObserverUnregistered() {}

    protected fun notifyDataSetChanged() = observers.each { onChanged() }
    protected fun notifyItemRangeChanged(start: Int, count: Int) = observers.each { onItemRangeChanged(start, count) }
    protected fun notifyItemRangeInserted(start: Int, count: Int) = observers.each { onItemRangeInserted(start, count) }
    protected fun notifyItemRangeRemoved(start: Int, count: Int) = observers.each { onItemRangeRemoved(start, count) }
    protected fun notifyError(e: Throwable) = observers.each { onError(e) }
}

class DataBindingAdapter<T, V : View>(binder: Binder<T, V>, private val data: Data<T>) : BindingAdapter<T, V>(binder) {
    /**
     * Only the four item-change callbacks are forwarded; the data's loading and error reports stay
     * with its own observers.
     */
    private val observer = object : DataObserver {
        override fun onChanged() = notifyDataSetChanged()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyItemRangeChanged(positionStart, itemCount)
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyItemRangeInserted(positionStart, itemCount)
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyItemRangeRemoved(positionStart, itemCount)
    }

    override val itemCount get() = data.size
    override fun get(position: Int) = data[position]
    override fun onFirstObserverRegistered() = data.registerDataObserver(observer)
    override fun onLastObserverUnregistered() = data.unregisterDataObserver(observer)
}

fun <T, V : View> Data<T>.toAdapter(binder: Binder<T, V>): PowerAdapter = DataBindingAdapter(binder, this)

fun <T> List<T>.toData(): Data<T> = object : Data<T>() {
    // Copies the receiver, so later changes to the source list are not seen.
    private val list = this@toData.toList()
    override val size get() = list.size
    override fun get(position: Int) = list[position]
}

/** The rows of the cursor that [query] gives (run on a background thread), each read by [row]. */
fun <T> cursorData(query: () -> Cursor, row: (Cursor) -> T): Data<T> = CursorData(query, row)

private class CursorData<T>(private val query: () -> Cursor, private val row: (Cursor) -> T) : Data<T>() {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var cursor: Cursor? = null
    // Generation counter bumped by every load and by losing the last observer; a background result
    // is kept only if no bump happened after its load began.
    private var loads = 0

    override val size get() = cursor?.count ?: 0
    override fun get(position: Int): T = cursor!!.let {
        if (!it.moveToPosition(position)) throw IndexOutOfBoundsException("Position $position, item count $size")
        row(it)
    }

    override fun refresh() {
        if (isObserved) load()
    }

    override fun onFirstObserverRegistered() = load()

    override fun onLastObserverUnregistered() {
        // Bumping loads makes any query still running close its cursor when it lands instead of
        // installing it.
        loads++
        isLoading = false
        cursor?.close()
        cursor = null
    }

    private fun load() {
        val load = ++loads
        isLoading = true
        thread {
            val result = runCatching(query)
            // Results are handled on the main thread. For example, if refresh starts load 2 before
            // load 1 lands, load 1 sees loads == 2, closes its cursor and leaves isLoading to load
            // 2.
            mainHandler.post {
                if (load != loads) {
                    result.getOrNull()?.close()
                    return@post
                }
                result.onSuccess {
                    // Only a successful load replaces and closes the previous cursor; a failed one
                    // keeps the old rows.
                    cursor?.close()
                    cursor = it
                    notifyDataSetChanged()
                }.onFailure(::notifyError)
                isLoading = false
            }
        }
    }
}
