package com.lorlano.poweradapters

import android.view.View

/**
 * Same as [PowerAdapter.getItemViewType] but does not crash with [IndexOutOfBoundsException].
 */
fun PowerAdapter.getItemViewTypeSafely(position: Int): Any? =
    if (itemCount <= 0) {
        // An empty adapter has no view type to report.
        null
    } else {
        try {
            // Out-of-range positions throw and are reported as null.
            getItemViewType(position)
        } catch (ignored: IndexOutOfBoundsException) {
            null
        }
    }

/**
 * Prepends an empty view, sized 1x1 if [supportSwipeRefresh] is set and 0x0 otherwise.
 */
fun PowerAdapter.ensureItemsInsertedAtStartAreVisible(supportSwipeRefresh: Boolean = false): PowerAdapter =
    prepend(ViewFactory { parent ->
        View(parent.context).apply {
            minimumWidth = if (supportSwipeRefresh) 1 else 0
            minimumHeight = if (supportSwipeRefresh) 1 else 0
        }
    })
