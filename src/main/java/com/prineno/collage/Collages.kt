package com.prineno.collage

import com.prineno.collage.TableElement.Companion.COLUMN
import com.prineno.collage.TableElement.Companion.ROW
import com.prineno.collage.TableElement.Companion.column
import com.prineno.collage.TableElement.Companion.element
import com.prineno.collage.TableElement.Companion.row
import com.prineno.widget.AspectRatio

/** HORIZONTAL lays a table's children out side by side, VERTICAL one above the other. */
enum class Orientation {
    HORIZONTAL, VERTICAL;

    fun inverse() = if (this == HORIZONTAL) VERTICAL else HORIZONTAL
}

/** A single photo: one cell filling the canvas. */
val collage1x1 = Collage("1x1", row())

val aspect1x1 = AspectRatio.SQUARE

/** The layouts offered on the collage tab; each name is what the server gets as collage_type. */
val COLLAGE_LAYOUTS = listOf(
    Collage("2x1", row(2)),
    Collage("1x2", column(2)),
    Collage("3x1", row(3)),
    Collage("1x3", column(3)),
    Collage("2x2", element(row(2), row(2))),
    Collage("1-2", element(ROW, row(2))),
    Collage("2-1", element(row(2), ROW)),
    Collage("1|2", element(COLUMN, column(2))),
    Collage("2|1", element(column(2), COLUMN)),
    Collage("3x3", element(row(3), 3))
)

fun collageSelectFragment() = CollageSelectFragment()
