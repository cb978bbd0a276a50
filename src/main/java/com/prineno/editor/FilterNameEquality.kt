/*
 * Treats two filter entries as the same when their names are equal.
 */
package com.prineno.editor

object FilterNameEquality : (Selectable<FilterItem>, Selectable<FilterItem>) -> Boolean {
  override fun invoke(first: Selectable<FilterItem>, second: Selectable<FilterItem>): Boolean =
      first.item.name == second.item.name
}
