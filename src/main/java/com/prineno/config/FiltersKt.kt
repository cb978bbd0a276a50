/*
 * Maps filter ids to factories that build a GPUImage filter from app assets. Most ids load a
 * tone-curve file named after the id, "grey" needs no asset, and Filters runs every factory to
 * build its map.
 */
@file:JvmName("FiltersKt")

package com.prineno.config

import android.content.res.AssetManager
import jp.co.cyberagent.android.gpuimage.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter

// The empty key stands for "no filter".
internal val FILTERS: Map<String, (AssetManager) -> GPUImageFilter?>
    = mapOf("" to { _: AssetManager -> null },
    "1977" to { assets: AssetManager -> assets.createToneCurveFilter("1977") },
    "amaro" to { assets: AssetManager -> assets.createToneCurveFilter("amaro") },
    "grey" to { _: AssetManager -> GPUImageGrayscaleFilter() },
    "hudson" to { assets: AssetManager -> assets.createToneCurveFilter("hudson") },
    "mayfair" to { assets: AssetManager -> assets.createToneCurveFilter("mayfair") },
    "nashville" to { assets: AssetManager -> assets.createToneCurveFilter("nashville") },
    "valencia" to { assets: AssetManager -> assets.createToneCurveFilter("valencia") })

/**
 * Reads "filters/<assetName>.acv" into a new tone-curve filter; a missing asset makes open throw,
 * which fails the Single in Filters.
 */
internal fun AssetManager.createToneCurveFilter(assetName: String): GPUImageToneCurveFilter
    = GPUImageToneCurveFilter().also {
  it.setFromCurveFileInputStream(open("filters/$assetName.acv"))
}
