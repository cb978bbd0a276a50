/*
 * Defines composable list adapters for item views. Each PowerAdapter keeps its observers in an
 * Observers list whose first registration and last removal call the adapter's hooks. Composite
 * adapters use those hooks to subscribe to their children only while they are observed themselves.
 * CompositeAdapter resolves a position to a child and its local position, and records which child
 * reported each view type so newView reaches that child. AdapterBuilder and the helper functions
 * assemble these pieces.
 */
package com.lorlano.poweradapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.binding.ListBindingAdapter

/** Receives the change notifications of a [PowerAdapter] or a data. Ranges default to a full change. */
interface DataObserver {
    fun onChanged()
    fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()
    fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
    fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
    fun onLoadingChanged() {}
    fun onError(e: Throwable) {}
}

/** Observer list shared by adapters and datas: the first registration starts the source, the last removal stops it. */
internal class Observers(private val onFirst: () -> Unit, private val onLast: () -> Unit) {
    private val observers = mutableListOf<DataObserver>()
    val isEmpty get() = observers.isEmpty()

    fun register(observer: DataObserver) {
        observers += observer
        // A size of 1 right after adding means the list was empty, so onFirst runs only on the
        // step from no observers to one. A duplicate registration is added again without calling
        // onFirst.
        if (observers.size == 1) onFirst()
    }

    fun unregister(observer: DataObserver) {
        // onLast runs only when a removal really happened and left the list empty; unregistering
        // an unknown observer does nothing.
        if (observers.remove(observer) && observers.isEmpty()) onLast()
    }

    /**
     * Iterates over a copy, so an observer that registers or unregisters during a notification
     * does not disturb the loop.
     */
    fun each(action: DataObserver.() -> Unit) = observers.toList().forEach(action)
}

/** The view group the items are shown in. */
interface Container {
    val viewGroup: ViewGroup
}

/** A bound item view's current position in its adapter. */
interface Holder {
    val position: Int
}

fun interface ViewFactory {
    fun create(parent: ViewGroup): View
}

/**
 * A list of item views. Item view types are plain objects: views that share a type must be creatable by any adapter
 * that reports it (a binder's layout id, a [ViewFactory]).
 */
abstract class PowerAdapter {
    private val observers = Observers(::onFirstObserverRegistered, ::onLastObserverUnregistered)
    protected val isObserved get() = !observers.isEmpty

    abstract val itemCount: Int
    abstract fun getItemViewType(position: Int): Any
    abstract fun newView(parent: ViewGroup, viewType: Any): View
    abstract fun bindView(container: Container, view: View, holder: Holder)

    fun registerDataObserver(observer: DataObserver) = observers.register(observer)
    fun unregisterDataObserver(observer: DataObserver) = observers.unregister(observer)
    protected open fun onFirstObserverRegistered() {}
    protected open fun onLastObserverUnregistered() {}

    protected fun notifyDataSetChanged() = observers.each { onChanged() }
    protected fun notifyItemRangeChanged(start: Int, count: Int) = observers.each { onItemRangeChanged(start, count) }
    protected fun notifyItemRangeInserted(start: Int, count: Int) = observers.each { onItemRangeInserted(start, count) }
    protected fun notifyItemRangeRemoved(start: Int, count: Int) = observers.each { onItemRangeRemoved(start, count) }

    /** Relays a source's changes shifted by [offset]; a null offset drops them. */
    protected fun forwarder(offset: () -> Int?) = object : DataObserver {
        // onLoadingChanged and onError keep their empty defaults here, so forwarders do not relay
        // them.
        override fun onChanged() = notifyDataSetChanged()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            // The offset is evaluated when each change arrives, so it reflects the current counts;
            // a null offset drops the range event entirely.
            offset()?.let { notifyItemRangeChanged(it + positionStart, itemCount) }
        }
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            offset()?.let { notifyItemRangeInserted(it + positionStart, itemCount) }
        }
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            offset()?.let { notifyItemRangeRemoved(it + positionStart, itemCount) }
        }
    }

    fun compose(transform: PowerAdapter.() -> PowerAdapter): PowerAdapter = transform()

    fun prepend(vararg views: ViewFactory): PowerAdapter = ConcatAdapter(listOf(ViewAdapter(views.toList()), this))

    fun wrapItems(@LayoutRes layout: Int): PowerAdapter = WrappingAdapter(this, layout)
}

/** Items of several child adapters: remembers which child reported each view type, to create its views. */
abstract class CompositeAdapter : PowerAdapter() {
    private val typeOwners = HashMap<Any, PowerAdapter>()

    /** The child adapter and its own position for [position]; throws [IndexOutOfBoundsException] past the end. */
    protected abstract fun locate(position: Int): Pair<PowerAdapter, Int>

    override fun getItemViewType(position: Int): Any {
        val (adapter, local) = locate(position)
        // Recording the owner on every type lookup is what lets newView find the child; a type
        // reported by two children maps to the last reporter.
        return adapter.getItemViewType(local).also { typeOwners[it] = adapter }
    }

    /**
     * getValue throws NoSuchElementException for a type that getItemViewType never returned, so
     * views exist only for types already looked up.
     */
    override fun newView(parent: ViewGroup, viewType: Any) = typeOwners.getValue(viewType).newView(parent, viewType)

    override fun bindView(container: Container, view: View, holder: Holder) {
        locate(holder.position).first.bindView(container, view, object : Holder {
            // The child's holder recomputes its local position from the outer holder on each read,
            // so it follows later moves of the outer position.
            override val position get() = locate(holder.position).second
        })
    }
}

internal class ConcatAdapter(private val adapters: List<PowerAdapter>) : CompositeAdapter() {
    /**
     * Each child's changes are offset by the summed counts of the children before it, found by
     * identity. With children of 2, 3 and 4 items, an insert at 1 in the third is sent on at 6.
     */
    private val forwarders = adapters.map { child -> forwarder { adapters.takeWhile { it !== child }.sumOf { it.itemCount } } }

    override val itemCount get() = adapters.sumOf { it.itemCount }

    override fun locate(position: Int): Pair<PowerAdapter, Int> {
        var local = position
        for (adapter in adapters) {
            // Subtracts each child's count until the position falls inside one. With counts 2, 3
            // and 4, position 6 becomes 4, then 1, in the third child.
            if (local in 0 until adapter.itemCount) return adapter to local
            local -= adapter.itemCount
        }
        throw IndexOutOfBoundsException("Position $position, item count $itemCount")
    }

    /**
     * Each child is registered with its own forwarder by index, so the same forwarder object is
     * removed again on the last unregistration.
     */
    override fun onFirstObserverRegistered() = adapters.forEachIndexed { i, a -> a.registerDataObserver(forwarders[i]) }
    override fun onLastObserverUnregistered() = adapters.forEachIndexed { i, a -> a.unregisterDataObserver(forwarders[i]) }
}

/** Fixed views; each one's view type is its factory. */
internal class ViewAdapter(private val views: List<ViewFactory>) : PowerAdapter() {
    override val itemCount get() = views.size
    /**
     * The factory object itself is the view type, so newView casts it back and calls create.
     */
    override fun getItemViewType(position: Int): Any = views[position]
    override fun newView(parent: ViewGroup, viewType: Any) = (viewType as ViewFactory).create(parent)
    override fun bindView(container: Container, view: View, holder: Holder) {}
}

/** Puts each item view as the last child into its own inflated [layout]. */
internal class WrappingAdapter(private val adapter: PowerAdapter, @LayoutRes private val layout: Int) : PowerAdapter() {
    /**
     * A data class, so repeated lookups of one item type give equal keys, while the layout keeps
     * wrapped types apart from unwrapped ones.
     */
    private data class WrappedType(val layout: Int, val type: Any)

    private val forwarder = forwarder { 0 }

    override val itemCount get() = adapter.itemCount
    override fun getItemViewType(position: Int): Any = WrappedType(layout, adapter.getItemViewType(position))

    override fun newView(parent: ViewGroup, viewType: Any): View {
        val wrapper = inflate(parent, layout) as ViewGroup
        // The item view is created with the wrapper as its parent and added last, which bindView
        // relies on by binding the final child.
        wrapper.addView(adapter.newView(wrapper, (viewType as WrappedType).type))
        return wrapper
    }

    override fun bindView(container: Container, view: View, holder: Holder) =
        adapter.bindView(container, (view as ViewGroup).getChildAt(view.childCount - 1), holder)

    override fun onFirstObserverRegistered() = adapter.registerDataObserver(forwarder)
    override fun onLastObserverUnregistered() = adapter.unregisterDataObserver(forwarder)
}

class AdapterBuilder {
    private val adapters = mutableListOf<PowerAdapter>()

    fun addView(view: ViewFactory) {
        adapters += ViewAdapter(listOf(view))
    }

    fun addAdapter(adapter: PowerAdapter) {
        adapters += adapter
    }

    /**
     * A single part is returned as it is. None or several are concatenated over a copy of the
     * list, so later additions leave a built adapter unchanged.
     */
    fun build(): PowerAdapter = adapters.singleOrNull() ?: ConcatAdapter(adapters.toList())
}

fun buildAdapter(build: AdapterBuilder.() -> Unit): PowerAdapter = AdapterBuilder().apply(build).build()

fun adapter(build: AdapterBuilder.() -> Unit): PowerAdapter = buildAdapter(build)

internal fun inflate(parent: ViewGroup, @LayoutRes layout: Int): View =
    LayoutInflater.from(parent.context).inflate(layout, parent, false)

fun viewFactory(@LayoutRes layout: Int, init: View.() -> Unit): ViewFactory = ViewFactory { inflate(it, layout).apply(init) }

fun <T, V : View> binder(@LayoutRes layout: Int, bind: V.(Container, T, Holder) -> Unit): Binder<T, V> =
    Binder.create(layout) { container, item, view, holder -> view.bind(container, item, holder) }

/**
 * Both binder overloads erase to the same JVM signature, so this one needs a distinct JVM name.
 */
@JvmName("binderWithView")
fun <T, V : View> binder(@LayoutRes layout: Int, bind: (Container, V, T, Holder) -> Unit): Binder<T, V> =
    Binder.create(layout) { container, item, view, holder -> bind(container, view, item, holder) }

fun <T, V : View> List<T>.toAdapter(binder: Binder<T, V>): PowerAdapter = ListBindingAdapter(binder, this)
