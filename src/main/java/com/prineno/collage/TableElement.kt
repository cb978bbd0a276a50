/*
 * Describes a collage as a tree of nested splits and turns it into cell rectangles within the unit
 * square. A node's orientation picks the axis its children share equally: HORIZONTAL divides the
 * width and VERTICAL the height. A node with no children is one cell. The companion builds rows,
 * columns and nested nodes, and the Parcelable code writes and reads the tree depth-first in one
 * field order.
 */
package com.prineno.collage

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import com.prineno.collage.Orientation.HORIZONTAL
import com.prineno.collage.Orientation.VERTICAL

data class TableElement (
    val childElements: List<TableElement>? = null,
    val orientation: Orientation
) : Parcelable {

    companion object {
        fun row(columnCount: Int) = row((0 until columnCount).map { COLUMN })
        fun row(childElements: List<TableElement> = emptyList()) = TableElement(
            childElements = childElements,
            orientation = Orientation.HORIZONTAL
        )

        fun column(rowCount: Int) = column((0 until rowCount).map { ROW })
        fun column(childElements: List<TableElement> = emptyList()) = TableElement(
            childElements = childElements,
            orientation = Orientation.VERTICAL
        )

        /**
         * Wraps the siblings in a new parent with the inverse of their orientation. It needs at
         * least one element, since elements[0] is read before the check, and it throws
         * IllegalStateException on mixed orientations.
         */
        fun element(vararg elements: TableElement) : TableElement {
            val orientation = elements[0].orientation
            if (elements.all { it.orientation == orientation }) {
                return TableElement(
                    childElements = elements.toList(),
                    orientation = orientation.inverse()
                )
            } else {
                throw IllegalStateException("All children must have same orientation")
            }
        }

        /**
         * Repeats one template instance count times. A count of 0 yields an empty child list,
         * which rects treats as a single cell.
         */
        fun element(template: TableElement, count: Int) : TableElement {
            return TableElement(
                childElements = (0 until count).map { template },
                orientation = template.orientation.inverse()
            )
        }

        val ROW = row()
        val COLUMN = column()

        @JvmField
        val CREATOR: Parcelable.Creator<TableElement> = object : Parcelable.Creator<TableElement> {
            override fun createFromParcel(parcel: Parcel): TableElement {
                // Mirrors writeToParcel: a 0 flag restores null. Otherwise a count is read, then
                // that many children are read recursively before this node's orientation.
                val childElements = when (parcel.readInt()) {
                    0 -> null
                    else -> with (parcel.readInt()) {
                        (0 until this).map {
                            TableElement.CREATOR.createFromParcel(parcel)
                        }.toList()
                    }
                }
                return TableElement(
                    childElements = childElements,
                    orientation = Orientation.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<TableElement>(size)
        }
    }

    /**
     * Recomputed on every read, starting from the unit square. For example, row(2) gives
     * (0,0,0.5,1) and (0.5,0,1,1).
     */
    val rects : List<RectF>
        get() = parseElement(RectF(0f, 0f, 1f, 1f), this)

    private fun parseElement(parentRect: RectF, element: TableElement) : List<RectF> {
        return if (element.childElements.isNullOrEmpty()) {
            listOf(parentRect)
        } else {
            val list = mutableListOf<RectF>()
            for ((index, childElement) in element.childElements.withIndex()) {
                val elementsCount = element.childElements.size
                val orientation = element.orientation
                val width = parentRect.width()
                val height = parentRect.height()
                val dimension = if (orientation == VERTICAL) height else width
                // Each child takes an equal slice p of the split axis and keeps the parent's full
                // extent on the other axis. With 3 VERTICAL children in a height of 0.6, p is 0.2
                // and child 2 starts at top + 0.4.
                val p = dimension / elementsCount
                val scrim = index * p
                val top = parentRect.top + if (orientation == HORIZONTAL) 0f else scrim
                val left = parentRect.left + if (orientation == HORIZONTAL) scrim else 0f
                val newRect = RectF(
                    left,
                    top,
                    left + if (orientation == HORIZONTAL) p else width,
                    top + if (orientation == VERTICAL) p else height
                )
                list.addAll(parseElement(newRect, childElement))
            }
            list.toList()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 and the size for a list, and 0 for null, so an empty list and null come back
        // distinct and data-class equality survives the round trip.
        childElements?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(orientation.name)
    }
}
