/*
 * Accepts a size-and-filters pair only when both point dimensions are positive, so a zero width or
 * height is rejected.
 */
package com.prineno.editor

import android.graphics.Point
import io.reactivex.functions.Predicate
import jp.co.cyberagent.android.gpuimage.GPUImageFilter
import kotlin.Pair

internal object NonEmptyPointPredicate : Predicate<Pair<Point, Map<String, GPUImageFilter>>> {
  override fun test(it: Pair<Point, Map<String, GPUImageFilter>>): Boolean = it.first.x > 0 && it.first.y > 0
}
