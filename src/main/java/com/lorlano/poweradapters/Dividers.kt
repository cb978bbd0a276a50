/*
 * Wraps a PowerAdapter with a DividerAdapterBuilder through compose, and build(this) applies it to
 * the adapter in scope. The builder always gets the empty policy but only the divider parts the
 * caller supplies. One overload takes view factories and the other takes resource IDs.
 */
package com.lorlano.poweradapters

/**
 * Adding dividers around all items.
 */
fun PowerAdapter.addDividers(emptyPolicy: DividerAdapterBuilder.EmptyPolicy = DividerAdapterBuilder.EmptyPolicy.DEFAULT,
                             leadingView: ViewFactory? = null,
                             trailingView: ViewFactory? = null,
                             innerView: ViewFactory? = null) =
    compose {
        DividerAdapterBuilder()
            .apply {
                emptyPolicy(emptyPolicy)
                // Null factories are skipped, so the builder keeps its own setting for that
                // position.
                leadingView?.also { leadingView(it) }
                trailingView?.also { trailingView(it) }
                innerView?.also { innerView(it) }
            }
            .build(this)
    }

/**
 * Adding dividers around all items.
 */
fun PowerAdapter.addDividers(emptyPolicy: DividerAdapterBuilder.EmptyPolicy = DividerAdapterBuilder.EmptyPolicy.DEFAULT,
                             leadingResource: Int = 0,
                             trailingResource: Int = 0,
                             innerResource: Int = 0) =
    compose {
        DividerAdapterBuilder()
            .apply {
                emptyPolicy(emptyPolicy)
                // A resource ID of 0 or less, including the default 0, counts as absent and is
                // never passed on.
                if (leadingResource > 0) leadingResource(leadingResource)
                if (trailingResource > 0) trailingResource(trailingResource)
                if (innerResource > 0) innerResource(innerResource)
            }
            .build(this)
    }
