/*
 * Holds one font entry's flags and names.
 */
package com.prineno.config

data class Font(val active: Boolean,
                val new: Boolean,
                val displayName: String,
                val fontName: String,
                val fileName: String,
                val unsupported: Boolean) {
  /**
   * Set at construction, so copy() with a new fileName also updates it.
   */
  val filePath: String = "fonts/$fileName"
}
