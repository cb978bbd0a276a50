/*
 * Lets through only index and overlay pairs whose optional overlay is present, dropping empty
 * selections.
 */
package com.prineno.editor

import com.lorlano.daggie.optional.Optional
import io.reactivex.functions.Predicate
import kotlin.Pair

internal object HasOverlayPredicate : Predicate<Pair<Int, Optional<out OverlayCommon>>> {
  override fun test(it: Pair<Int, Optional<out OverlayCommon>>): Boolean = it.second.isPresent
}
