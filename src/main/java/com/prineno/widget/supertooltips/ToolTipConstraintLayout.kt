package com.prineno.widget.supertooltips

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout that can show one tooltip at a time just below an anchor view inside it.
 */
class ToolTipConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** The view of the tooltip on screen, null when none is shown. */
    var currentToolTipView: View? = null
        private set

    val isToolTipVisible get() = currentToolTipView != null

    fun showToolTipForView(toolTip: ToolTip, view: View) {
        val toolTipView = FrameLayout(context).apply {
            // A ConstraintSet cloned from this layout needs an id on every child.
            id = View.generateViewId()
            setBackgroundColor(toolTip.color)
            // A tooltip shown again still has its content in the old, removed frame.
            toolTip.contentView?.let { (it.parent as? ViewGroup)?.removeView(it); addView(it) }
            // Taps on the tooltip stay with it instead of reaching the views below.
            isClickable = true
        }
        currentToolTipView = toolTipView
        addView(toolTipView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topToTop = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
        })
        toolTipView.visibility = View.INVISIBLE
        toolTipView.post {
            // Below the anchor, its end edge lined up with the anchor's, kept inside this layout.
            val anchor = IntArray(2).also { view.getLocationInWindow(it) }
            val self = IntArray(2).also { getLocationInWindow(it) }
            val anchorRight = anchor[0] - self[0] + view.width
            toolTipView.x = (anchorRight - toolTipView.width).coerceIn(0, maxOf(0, width - toolTipView.width)).toFloat()
            toolTipView.y = (anchor[1] - self[1] + view.height).toFloat()
            toolTipView.visibility = View.VISIBLE
            if (toolTip.animationType == ToolTip.AnimationType.FROM_TOP) {
                val restingY = toolTipView.translationY
                toolTipView.translationY = restingY - toolTipView.height
                toolTipView.alpha = 0f
                toolTipView.animate().translationY(restingY).alpha(1f).start()
            }
        }
    }

    fun removeToolTip(animate: Boolean) {
        val toolTipView = currentToolTipView ?: return
        currentToolTipView = null
        if (animate) {
            toolTipView.animate().alpha(0f).withEndAction { removeView(toolTipView) }.start()
        } else {
            removeView(toolTipView)
        }
    }
}
