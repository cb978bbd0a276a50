/*
 * Pairs any non-null item with whether it is selected.
 */
package com.prineno.editor

data class Selectable<T : Any>(
    val item: T,
    val isSelected: Boolean
)
