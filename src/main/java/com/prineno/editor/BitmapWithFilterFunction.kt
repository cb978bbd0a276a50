/*
 * Pairs the bitmap given at construction with each incoming optional filter, so a stream carries
 * both downstream together.
 */
package com.prineno.editor

import android.graphics.Bitmap
import com.lorlano.daggie.optional.Optional
import io.reactivex.functions.Function
import kotlin.Pair

internal class BitmapWithFilterFunction(private val bitmap: Bitmap) : Function<Optional<FilterItem>, Pair<Bitmap, Optional<FilterItem>>> {
  override fun apply(filter: Optional<FilterItem>): Pair<Bitmap, Optional<FilterItem>> = bitmap to filter
}
