/*
 * Binds items to views inflated from one layout. A Binder pairs the layout id with a bind
 * function. BindingAdapter uses that id as its only view type and inflates through the Binder. At
 * bind time it reads the item for the holder's position from its subclass's get. The list
 * subclasses differ only in item count and lookup.
 */
package com.lorlano.poweradapters.binding

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.lorlano.poweradapters.Container
import com.lorlano.poweradapters.Holder
import com.lorlano.poweradapters.PowerAdapter
import com.lorlano.poweradapters.inflate

fun interface BindViewFunction<T, V : View> {
    fun bindView(container: Container, item: T, view: V, holder: Holder)
}

/** Inflates [layout] for each item and binds items to it; the layout id is the view type. */
class Binder<T, V : View> private constructor(@LayoutRes val layout: Int, private val bind: BindViewFunction<T, V>) {

    fun newView(parent: ViewGroup): View = inflate(parent, layout)

    /**
     * The cast to V is unchecked under erasure, so a layout whose root is not a V fails only where
     * the bind function uses the view.
     */
    @Suppress("UNCHECKED_CAST")
    fun bindView(container: Container, item: T, view: View, holder: Holder) = bind.bindView(container, item, view as V, holder)

    companion object {
        @JvmStatic
        fun <T, V : View> create(@LayoutRes layout: Int, bind: BindViewFunction<T, V>) = Binder(layout, bind)
    }
}

/** Items bound by [binder], read by position. */
abstract class BindingAdapter<T, V : View>(private val binder: Binder<T, V>) : PowerAdapter() {
    protected abstract operator fun get(position: Int): T

    override fun getItemViewType(position: Int): Any = binder.layout
    override fun newView(parent: ViewGroup, viewType: Any) = binder.newView(parent)
    override fun bindView(container: Container, view: View, holder: Holder) =
        binder.bindView(container, get(holder.position), view, holder)
}

class ListBindingAdapter<T, V : View>(binder: Binder<T, V>, private val list: List<T>) : BindingAdapter<T, V>(binder) {
    override val itemCount get() = list.size
    override fun get(position: Int) = list[position]
}

/** Repeats the list without end (an empty list shows nothing). */
class InfiniteListBindingAdapter<T, V : View>(binder: Binder<T, V>, private val list: List<T>) : BindingAdapter<T, V>(binder) {
    override val itemCount get() = if (list.isEmpty()) 0 else Int.MAX_VALUE
    /**
     * Positions wrap modulo the list size: with 3 items, position 7 shows item 1.
     */
    override fun get(position: Int) = list[position % list.size]
}
