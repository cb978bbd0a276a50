/*
 * Compound view that shows an AspectRatio as a text label and an example view shaped to that
 * ratio. Every public property is an observable delegate, so assigning a different value reruns
 * updateView. updateView does nothing while aspectRatio is null.
 */
package com.prineno.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.lorlano.widget.ExtendedConstraintLayout
import com.prineno.R
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

class AspectRatioView @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null
) : ExtendedConstraintLayout(context, attrs) {

    var horizontalPreviewHeight by updateViewIfChanged(resources.getDimensionPixelSize(
            R.dimen.aspect_ratio_horizontal_preview_height))
    var verticalPreviewHeight by updateViewIfChanged(resources.getDimensionPixelSize(
            R.dimen.aspect_ratio_vertical_preview_height))
    var labelColor by updateViewIfChanged(ContextCompat.getColorStateList(context,
            R.color.aspect_ratio_view_text_color))
    /**
     * Stays null through init, so the assignments there call updateView but skip all its work,
     * including the findViewById lookups.
     */
    var aspectRatio by updateViewIfChanged<AspectRatio?>(null)
    var componentsOnly by updateViewIfChanged(false)

    init {
        inflate(context, R.layout.aspect_ratio_view, this)

        // Styleable attributes are read by index, and any that are absent keep the resource
        // defaults set above.
        context.obtainStyledAttributes(attrs, R.styleable.AspectRatioView, 0, 0)
            .apply {
                try {
                    horizontalPreviewHeight = getDimensionPixelSize(0, horizontalPreviewHeight)
                    verticalPreviewHeight = getDimensionPixelSize(2, verticalPreviewHeight)
                    labelColor = getColorStateList(1) ?: labelColor
                } finally {
                    recycle()
                }
            }
    }

    /**
     * Compares with !=, so reassigning an equal value causes no redraw.
     */
    private fun <T> updateViewIfChanged(initialValue: T): ReadWriteProperty<Any?, T> =
            Delegates.observable(initialValue) { _, old, new -> if (old != new) updateView() }

    internal fun updateView() {
        aspectRatio?.apply {
            findViewById<TextView>(R.id.labelView).text = name(resources, componentsOnly)
            findViewById<TextView>(R.id.labelView).setTextColor(labelColor)
            with(findViewById<View>(R.id.exampleView)) {
                // Wider-than-tall ratios (factor above 1) use the horizontal height. Square, tall
                // and zero-height ratios use the vertical one.
                layoutParams.height = if (factor > 1f) horizontalPreviewHeight else verticalPreviewHeight
            }

            // Updating the aspect ratio of the example view.
            with(ConstraintSet()) {
                // The height is set before clone, so the cloned set carries it.
                clone(this@AspectRatioView)
                // "W," derives the width from that height, e.g. 16:9 at 90 px high gives 160 px
                // wide.
                setDimensionRatio(R.id.exampleView, "W,${widthComponent.toInt()}:${heightComponent.toInt()}")
                applyTo(this@AspectRatioView)
            }
        }
    }
}
