/*
 * Builds every FILTERS entry from the app's assets inside a Single, so asset reads happen on
 * subscription rather than at injection.
 */
package com.prineno.config

import android.content.Context
import io.reactivex.Single
import jp.co.cyberagent.android.gpuimage.GPUImageFilter
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Filters
@Inject
constructor(private val context: Context) {
  fun filters(): Single<Map<String, GPUImageFilter?>>
      = Single.fromCallable { FILTERS.mapValues { (_, createTextureFn) -> createTextureFn(context.assets) } }
}
