/*
 * Loads a bundled property list of color palettes once and exposes it as an ordered palette list
 * and a flat color list. Each level is lazy and builds on the previous one: the parsed dictionary
 * feeds palettes, which feeds colors.
 */
package com.prineno.config

import android.content.Context
import android.graphics.Color
import com.dd.plist.NSArray
import com.dd.plist.NSDictionary
import com.dd.plist.PropertyListParser
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ColorWheel
@Inject
constructor(private val context: Context) {
  private val dictionary by lazy {
    context.assets.open("plists/color_wheel.plist").use { stream ->
      PropertyListParser.parse(stream) as NSDictionary
    }
  }

  // Every id in "color_order" must also be a key holding an array of color strings that
  // Color.parseColor accepts, or the cast or parse throws.
  val palettes by lazy {
    (dictionary["color_order"] as NSArray).array
        .map { it.toString() to dictionary[it.toString()] as NSArray }
        .map { (id, paletteColors) ->
          Palette(id, paletteColors.array.map(Any::toString)
              .map(Color::parseColor)
              .toList())
        }.toList()
  }

  // Colors come palette by palette, in "color_order" order.
  val colors by lazy {
    palettes.flatMap { palette ->
      palette.colors.map { it.toInt() }
    }.toList()
  }
}
