/*
 * Strips the Optional from an index and overlay pair; an empty optional throws on the non-null
 * assertion, so empties must be filtered out first.
 */
package com.prineno.editor

import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.value
import io.reactivex.functions.Function
import kotlin.Pair

internal object OverlayUnwrapper : Function<Pair<Int, Optional<out OverlayCommon>>, Pair<Int, OverlayCommon>> {
  override fun apply(it: Pair<Int, Optional<out OverlayCommon>>): Pair<Int, OverlayCommon> = it.first to it.second.value!!
}
