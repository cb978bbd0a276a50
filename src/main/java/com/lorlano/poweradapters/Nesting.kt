/*
 * Turns an adapter into an auto-expanded tree, whose child adapters come from a callback for each
 * parent position.
 */
package com.lorlano.poweradapters

fun PowerAdapter.nest(getChildAdapter: (Int) -> PowerAdapter?): PowerAdapter =
    TreeAdapter(this, TreeAdapter.ChildAdapterSupplier { parentPosition -> getChildAdapter(parentPosition) })
        .apply { setAutoExpand(true) }
