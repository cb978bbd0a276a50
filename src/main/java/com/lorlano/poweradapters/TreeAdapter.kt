/*
 * Flattens a root adapter and, while auto expand is on, each root position's child adapter into
 * one list, with each root row followed by its child's rows. Children are fetched lazily by
 * child() and cached. While this adapter is observed, each child also gets a forwarder registered
 * on it. Root changes, auto-expand switches and the first observer all clear both maps, so
 * children are fetched again after each of them.
 */
package com.lorlano.poweradapters

/**
 * Each item of [rootAdapter] followed, when expanded, by the items of its child adapter. Children are asked of the
 * supplier once per root position and dropped whenever the root changes.
 */
class TreeAdapter(
    private val rootAdapter: PowerAdapter,
    private val childAdapterSupplier: ChildAdapterSupplier
) : CompositeAdapter() {

    fun interface ChildAdapterSupplier {
        fun get(rootPosition: Int): PowerAdapter?
    }

    private var autoExpand = false
    /**
     * A null child is cached as well, so the supplier is asked once per root position between
     * clears.
     */
    private val children = HashMap<Int, PowerAdapter?>()
    private val childForwarders = HashMap<PowerAdapter, DataObserver>()
    private val rootObserver = object : DataObserver {
        override fun onChanged() {
            clearChildren()
            notifyDataSetChanged()
        }
    }

    /** With auto expand every root item shows its children; without, none does. */
    fun setAutoExpand(autoExpand: Boolean) {
        this.autoExpand = autoExpand
        clearChildren()
        notifyDataSetChanged()
    }

    override val itemCount get() = (0 until rootAdapter.itemCount).sumOf { 1 + (child(it)?.itemCount ?: 0) }

    /**
     * Each root row takes one position, followed by its child's rows. With root 0 holding 3
     * children and root 1 none, position 2 maps to child 0's position 1 and position 4 maps to
     * root 1.
     */
    override fun locate(position: Int): Pair<PowerAdapter, Int> {
        var local = position
        for (rootPosition in 0 until rootAdapter.itemCount) {
            if (local == 0) return rootAdapter to rootPosition
            local--
            val count = child(rootPosition)?.itemCount ?: 0
            if (local < count) return child(rootPosition)!! to local
            local -= count
        }
        throw IndexOutOfBoundsException("Position $position, item count $itemCount")
    }

    private fun child(rootPosition: Int): PowerAdapter? {
        if (!autoExpand) return null
        if (rootPosition !in children) {
            val child = childAdapterSupplier.get(rootPosition)
            children[rootPosition] = child
            if (child != null && isObserved) observe(child)
        }
        return children[rootPosition]
    }

    private fun observe(child: PowerAdapter) {
        // The offset counts every earlier root row with its children, plus one for this root's own
        // row. The child of root 1, after a root with 3 children, starts at 5.
        val forwarder = forwarder {
            val rootPosition = children.entries.first { it.value === child }.key
            (0 until rootPosition).sumOf { 1 + (child(it)?.itemCount ?: 0) } + 1
        }
        childForwarders[child] = forwarder
        child.registerDataObserver(forwarder)
    }

    private fun clearChildren() {
        childForwarders.forEach { (child, forwarder) -> child.unregisterDataObserver(forwarder) }
        childForwarders.clear()
        children.clear()
    }

    override fun onFirstObserverRegistered() {
        // Children cached while unobserved got no forwarder, so clearing them here makes them
        // fetched again and observed.
        clearChildren()
        rootAdapter.registerDataObserver(rootObserver)
    }

    override fun onLastObserverUnregistered() {
        rootAdapter.unregisterDataObserver(rootObserver)
        clearChildren()
    }
}
