package com.prineno.collage

import android.graphics.Color

private const val DEFAULT_BORDER_WIDTH = 0
private const val DEFAULT_BORDER_COLOR = Color.WHITE
private const val DEFAULT_CELL_COLOR = Color.GRAY

/**
 * Renaming a key loses any value stored under the old one.
 */
private const val KEY_SUPER_STATE = "superState"
private const val KEY_BORDER_WIDTH = "borderWidth"
private const val KEY_BORDER_COLOR = "borderColor"
