/*
 * Holds a palette identifier with its colors as integer values.
 */
package com.prineno.config

data class Palette(val id: String, val colors: List<Int>)
