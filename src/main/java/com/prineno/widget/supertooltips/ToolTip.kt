package com.prineno.widget.supertooltips

import android.graphics.Color
import android.view.View

/**
 * What a tooltip shows: its content view, its background colour and how it appears.
 */
class ToolTip {
    enum class AnimationType { FROM_TOP }

    var contentView: View? = null
        private set
    var color: Int = Color.WHITE
        private set
    var animationType: AnimationType? = null
        private set

    fun withContentView(view: View) = apply { contentView = view }

    fun withColor(color: Int) = apply { this.color = color }

    fun withAnimationType(type: AnimationType) = apply { animationType = type }
}
