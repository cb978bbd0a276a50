/*
 * Wraps a PowerAdapter in a RecyclerView.Adapter that also checks its change notifications. It
 * registers on the adapter when attached to its first RecyclerView and unregisters once the last
 * one detaches. knownCount holds the item count as of the last notification, and each range
 * notification is checked against it before being passed on. View types of any kind are mapped to
 * small integers, and binding lets the adapter read the holder's own position.
 */
package com.lorlano.poweradapters.recyclerview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlano.poweradapters.Container
import com.lorlano.poweradapters.DataObserver
import com.lorlano.poweradapters.Holder
import com.lorlano.poweradapters.PowerAdapter

/**
 * The [RecyclerView.Adapter] showing this adapter. It observes the adapter while attached to a RecyclerView, and
 * checks that each change notification agrees with the new item count (throwing [IllegalStateException] if not).
 */
fun PowerAdapter.toDebugRecyclerAdapter(): RecyclerView.Adapter<*> = RecyclerAdapter(this)

private class RecyclerAdapter(private val adapter: PowerAdapter) : RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {
    private val viewTypes = mutableListOf<Any>()
    private val recyclerViews = mutableListOf<RecyclerView>()
    private var knownCount = 0

    private val observer = object : DataObserver {
        override fun onChanged() {
            knownCount = adapter.itemCount
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            verify("change", positionStart, itemCount, 0)
            notifyItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            verify("insert", positionStart, itemCount, itemCount)
            notifyItemRangeInserted(positionStart, itemCount)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            verify("removal", positionStart, itemCount, -itemCount)
            notifyItemRangeRemoved(positionStart, itemCount)
        }
    }

    // The expected count is the previous one plus the change: with 5 known, an insert of 2 must
    // leave 7. knownCount takes the real count before the check, so after a failure later checks
    // start from the actual size.
    private fun verify(change: String, positionStart: Int, itemCount: Int, countChange: Int) {
        val expected = knownCount + countChange
        knownCount = adapter.itemCount
        check(knownCount == expected) {
            "$adapter: $change of $itemCount at $positionStart gives $knownCount items, expected $expected"
        }
    }

    override fun getItemCount() = adapter.itemCount

    override fun getItemViewType(position: Int): Int {
        val type = adapter.getItemViewType(position)
        // Types get ints in order of first sight, compared with equals, and the list never
        // shrinks: types a, b, a give 0, 1, 0.
        return viewTypes.indexOf(type).takeIf { it >= 0 } ?: viewTypes.size.also { viewTypes += type }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(adapter.newView(parent, viewTypes[viewType]))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        adapter.bindView(object : Container {
            // The first attached RecyclerView serves as the container.
            override val viewGroup get() = recyclerViews.first()
        }, holder.itemView, holder.holder)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerViews += recyclerView
        if (recyclerViews.size == 1) {
            adapter.registerDataObserver(observer)
            // The count is reset on each first attach, since changes made while detached were not
            // tracked.
            knownCount = adapter.itemCount
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerViews -= recyclerView
        if (recyclerViews.isEmpty()) adapter.unregisterDataObserver(observer)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val holder = object : Holder {
            override val position get() = adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: layoutPosition
        }
    }
}
