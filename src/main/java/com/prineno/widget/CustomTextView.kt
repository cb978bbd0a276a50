/*
 * TextView that can uppercase all its text and, with fitWidth, keep it on one line by shrinking
 * the font until it fits the padded width. The fit pass runs on text changes, layout and size
 * changes. It always measures from baseTextSize, taken on the first pass that sees a positive
 * width, so repeated passes agree. Drawable setters go to RichDrawableHelper, which is reapplied
 * after each change.
 */
package com.prineno.widget

import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.tolstykh.textviewrichdrawable.DrawableEnriched
import com.tolstykh.textviewrichdrawable.helper.RichDrawableHelper
import com.prineno.R
import com.prineno.kotlin.toUpperCase
import java.util.Locale

class CustomTextView @JvmOverloads constructor(context: Context,
                        attrs: AttributeSet? = null,
                        defStyleAttr: Int = 0,
                        defStyleRes: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr), DrawableEnriched {

    private val richDrawableHelper: RichDrawableHelper = RichDrawableHelper(context, attrs, defStyleAttr, defStyleRes)

    private val displayMetrics: DisplayMetrics
    /**
     * 0 means not yet captured; once set, it is the size every scale multiplies.
     */
    private var baseTextSize: Float = 0f
    private var customAllCaps = false
    private var fitWidth = false
    private var scaleToFit = 0f
    /**
     * All three callbacks recompute; the edit ranges are ignored.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            updateScaleToFitRatio()
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            updateScaleToFitRatio()
        }

        override fun afterTextChanged(s: Editable) {
            updateScaleToFitRatio()
        }
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CustomTextView, defStyleAttr, 0)
            .apply {
                try {
                    customAllCaps = getBoolean(0, false)
                    fitWidth = getBoolean(1, false)
                } finally {
                    recycle()
                }
            }
        displayMetrics = context.resources.displayMetrics

        // The fit loop compares one measured line against the width, so the text is kept on a
        // single unellipsized line.
        if (fitWidth) {
            ellipsize = null
            setSingleLine()
            addTextChangedListener(textWatcher)
        }
        // Text from XML went through setText during the superclass constructor while customAllCaps
        // was still false, so it is set again to be uppercased.
        if (customAllCaps) {
            val text = this.text
            setText(text)
        }

        richDrawableHelper.apply(this)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateScaleToFitRatio()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateScaleToFitRatio()
    }

    override fun setText(text: CharSequence?, type: BufferType) {
        var originalText = text
        if (originalText != null && customAllCaps) {
            originalText = if (originalText is Spanned) {
                originalText.toUpperCase()
            } else {
                originalText.toString().toUpperCase(Locale.getDefault())
            }
        }
        // This also runs during the superclass constructor; the fit pass then returns early
        // because width is still 0.
        super.setText(originalText, type)
        updateScaleToFitRatio()
    }

    fun updateScaleToFitRatio() {
        val viewWidth: Int = width - paddingLeft - paddingRight
        // A zero or negative width, as before the first layout, leaves the current size untouched.
        if (viewWidth > 0 && fitWidth) {
            if (baseTextSize <= 0) baseTextSize = textSize
            var newScaleToFit = 1.0f
            text?.let { textOriginal ->
                var textTransformed = textOriginal
                // Trial sizes go to a copy, so the drawing paint is not changed here.
                val paint = TextPaint(paint)
                updatePaintSize(paint, baseTextSize)
                transformationMethod?.apply {
                    textTransformed = getTransformation(
                        textTransformed,
                        this@CustomTextView
                    )
                }
                // Each step cuts 5%: 250 px of text in a 200 px width goes to about 237.5, 225.6,
                // 214.3, 203.6 and 193.4, stopping near scale 0.774. The 0.25 check ends the loop
                // at about 0.238 even if the text still overflows.
                while (paint.measureText("$textTransformed") > viewWidth && newScaleToFit >= 0.25f) {
                    newScaleToFit *= 0.95f
                    updatePaintSize(paint, newScaleToFit * baseTextSize)
                }
            }
            // Null text leaves the scale at 1, which restores baseTextSize.
            scaleToFit = newScaleToFit

            updateTextSize()
        }
    }

    private fun updatePaintSize(paint: TextPaint, textSize: Float) {
        // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged.
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSize, displayMetrics)
    }

    private fun updateTextSize() {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToFit * baseTextSize)
        invalidate()
        requestLayout()
    }

    override fun getCompoundDrawableHeight(): Int {
        return richDrawableHelper.compoundDrawableHeight
    }

    override fun getCompoundDrawableWidth(): Int {
        return richDrawableHelper.compoundDrawableWidth
    }

    /**
     * Reapplying the helper after each setter makes the new drawable show on the view.
     */
    override fun setDrawableStartVectorId(startDrawableRes: Int) {
        richDrawableHelper.setDrawableStartVectorId(startDrawableRes)
        richDrawableHelper.apply(this)
    }

    override fun setDrawableEndVectorId(endDrawableRes: Int) {
        richDrawableHelper.setDrawableEndVectorId(endDrawableRes)
        richDrawableHelper.apply(this)
    }

    override fun setDrawableTopVectorId(topDrawableRes: Int) {
        richDrawableHelper.setDrawableTopVectorId(topDrawableRes)
        richDrawableHelper.apply(this)
    }

    override fun setDrawableBottomVectorId(bottomDrawableRes: Int) {
        richDrawableHelper.setDrawableBottomVectorId(bottomDrawableRes)
        richDrawableHelper.apply(this)
    }
}
