package com.lorlano.poweradapters.data.rxjava2

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.lorlano.poweradapters.DataObserver
import com.lorlano.poweradapters.data.Data
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

enum class LoadType {
    /** Loading because the data became observed. */
    IMPLICIT,
    /** Loading because [Data.refresh] was called. */
    REFRESH
}

/** How a new list of items is announced to the data's observers. */
sealed class DiffStrategy<in T> {
    /** Inserts, removals and changes found by comparing the old and the new list. */
    class FineGrained<T>(
        internal val areItemsTheSame: (T, T) -> Boolean,
        internal val areContentsTheSame: (T, T) -> Boolean
    ) : DiffStrategy<T>()

    /** The whole list counts as changed. */
    object None : DiffStrategy<Any?>()
}

/**
 * Items emitted by the observable that [dataProvider] gives. It is subscribed (with [LoadType.IMPLICIT]) while the
 * data is observed and again (with [LoadType.REFRESH]) on [Data.refresh]; items arrive on the main thread.
 */
fun <T> observableData(
    dataProvider: (LoadType) -> Observable<out Collection<T>>,
    diffStrategy: DiffStrategy<T> = DiffStrategy.None
): Data<T> = ObservableData(dataProvider, diffStrategy)

fun <T> Observable<out Collection<T>>.toData(diffStrategy: DiffStrategy<T> = DiffStrategy.None): Data<T> =
    observableData({ this }, diffStrategy)

/** The data's items, now and after each change; subscribing observes the data. */
fun <T> Data<T>.elements(): Observable<List<T>> = Observable.create { emitter ->
    val observer = object : DataObserver {
        override fun onChanged() = emitter.onNext(toList())
    }
    registerDataObserver(observer)
    emitter.setCancellable { unregisterDataObserver(observer) }
    emitter.onNext(toList())
}

private class ObservableData<T>(
    private val dataProvider: (LoadType) -> Observable<out Collection<T>>,
    private val diffStrategy: DiffStrategy<T>
) : Data<T>() {
    private var items: List<T> = emptyList()
    private var disposable: Disposable? = null
    /** While changes are announced one by one: the item count as of the last announced change. */
    private var announcedSize: Int? = null

    override val size get() = announcedSize ?: items.size
    override fun get(position: Int) = items[position]

    override fun refresh() {
        if (isObserved) load(LoadType.REFRESH)
    }

    override fun onFirstObserverRegistered() = load(LoadType.IMPLICIT)

    override fun onLastObserverUnregistered() {
        disposable?.dispose()
        isLoading = false
    }

    private fun load(loadType: LoadType) {
        disposable?.dispose()
        isLoading = true
        disposable = dataProvider(loadType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                update(it.toList())
                isLoading = false
            }, {
                notifyError(it)
                isLoading = false
            }, {
                isLoading = false
            })
    }

    private fun update(newItems: List<T>) {
        val oldItems = items
        items = newItems
        announcedSize = oldItems.size
        when (diffStrategy) {
            is DiffStrategy.FineGrained -> DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = oldItems.size
                override fun getNewListSize() = newItems.size
                override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                    diffStrategy.areItemsTheSame(oldItems[oldPosition], newItems[newPosition])
                override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                    diffStrategy.areContentsTheSame(oldItems[oldPosition], newItems[newPosition])
            }, false).dispatchUpdatesTo(object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) {
                    announcedSize = announcedSize!! + count
                    notifyItemRangeInserted(position, count)
                }
                override fun onRemoved(position: Int, count: Int) {
                    announcedSize = announcedSize!! - count
                    notifyItemRangeRemoved(position, count)
                }
                override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position, count)
                override fun onMoved(fromPosition: Int, toPosition: Int) = Unit // moves are not detected
            })
            DiffStrategy.None -> {
                announcedSize = null
                notifyDataSetChanged()
            }
        }
        announcedSize = null
    }
}
