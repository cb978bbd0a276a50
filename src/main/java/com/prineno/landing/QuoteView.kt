/*
 * A ConstraintLayout compound view that shows a quote with either a circle or a background panel.
 * Its attributes are read once in init, and after each measure the background is sized to the
 * whole view.
 */
package com.prineno.landing

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.prineno.R
import kotlinx.android.synthetic.main.quote_view.view.*

class QuoteView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs) {

    init {
        inflate(context, R.layout.quote_view, this)
        val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.QuoteView, defStyleAttr, 0)

        try {
            // Index 0 holds the quote text and index 1 holds the circle flag, which defaults to
            // false.
            val hasCircle = typedArray.getBoolean(1, false)
            quoteTextView.text = typedArray.getString(0)
            circleView.visibility = if (hasCircle) View.VISIBLE else View.GONE
            // The circle and the background are never both visible.
            backgroundView.visibility = if (hasCircle) View.GONE else View.VISIBLE
        } finally {
            // The array is recycled in finally, so it is released even if a read throws.
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        refreshBackgroundSize()
    }

    private fun refreshBackgroundSize() {
        // Only an unmeasured 0x0 background is resized; for example, a 200x80 view gives it layout
        // params of 200x80.
        if (measuredWidth > 0 && measuredHeight > 0 && backgroundView.measuredHeight == 0 && backgroundView.measuredWidth == 0) {
            backgroundView.layoutParams.apply {
                width = measuredWidth
                height = measuredHeight
            }
        }
    }
}
