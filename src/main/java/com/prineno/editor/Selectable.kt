package com.prineno.editor

/**
 * Data class, so equality and copy cover both the item and its selection flag.
 */
internal data class Selectable<T : Any>(
    val item: T,
    val isSelected: Boolean
)
