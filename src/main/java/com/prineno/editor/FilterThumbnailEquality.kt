/*
 * Entries count as equal only when both their thumbnails and selected states match.
 */
package com.prineno.editor

object FilterThumbnailEquality : (Selectable<FilterItem>, Selectable<FilterItem>) -> Boolean {
  override fun invoke(first: Selectable<FilterItem>, second: Selectable<FilterItem>): Boolean =
    (first.item.thumbnail == second.item.thumbnail) && (first.isSelected == second.isSelected)
}
