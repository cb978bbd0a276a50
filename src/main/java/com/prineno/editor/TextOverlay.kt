/*
 * Draws multi-line text as an overlay view, sizing it so that lines fit or fill a given width. A
 * TextPaint holds the font, color, alignment, text size and shadow; each setter or callback
 * changes the paint and then invalidates. The text size is the base size times overlayScale times
 * scaleToFit, and the shadow is scaled by the same factors. getDesiredDimensions measures width at
 * scale 1, then derives scaleToFit and the height for that width. dispatchDraw stacks the lines
 * using the current paint and font metrics.
 */
package com.prineno.editor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.text.TextPaint
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.widget.LinearLayout
import com.prineno.R
import com.prineno.api.models.OverlayType
import com.prineno.config.Font
import io.github.inflationx.calligraphy3.TypefaceUtils
import java.util.Locale
import kotlin.math.abs

/**
 * Text overlay whose lines are drawn straight onto the canvas in dispatchDraw rather than through
 * child views.
 */
@SuppressLint("ViewConstructor") //complains because we create this view programmatically with custom params
class TextOverlay constructor (context: Context) : OverlayCommon(context) {

    /**
     * Null assignments are ignored, and so is a font with the same file name as the current one,
     * so the typeface is reloaded only when it actually changes.
     */
    var font: Font? = null
        set(value) {
            if (value != null && !isFont(value.fileName)) {
                field = value
                updateFont()
            }
        }
    private val applicationContext: Context = context.applicationContext
    private val displayMetrics: DisplayMetrics = resources.displayMetrics
    /**
     * Base text size before overlayScale and scaleToFit are applied; every size calculation starts
     * from this value.
     */
    private val initialTextSize: Float
    private var text: String? = null
    private val paint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Set by updateTextSize, which init calls, so it is ready before the first draw or height
     * measurement.
     */
    private lateinit var fontMetrics: Paint.FontMetrics
    /**
     * Multiplier from updateScaleToFitRatio; it is at most 1 in fit mode and can be above 1 in
     * fill mode.
     */
    private var scaleToFit = 1f
    /**
     * Upper bound, before overlayScale, on the width reported by desiredWidth; while it stays 0
     * that width is 0.
     */
    var maxWidth = 0

    /**
     * Runs after the property initializers above, so paint and displayMetrics already exist when
     * the font and size are applied.
     */
    init {
        initialTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, resources.getDimensionPixelSize(R.dimen.text_overlay_text_size).toFloat(), displayMetrics)
        orientation = LinearLayout.VERTICAL
        updateFont()
        updateTextSize()
    }

    /**
     * setShadowDefaults runs before anything reads the shadow, and updateFont runs again because
     * the font setter skips a null font.
     */
    constructor(context: Context, text: String?, color: Int, alignmentIndex: Int, font: Font?) : this(context) {
        this.color = color
        setShadowDefaults()
        setAlignment(alignmentIndex)
        if (font != null) {
            this.font = font
        }
        updateFont()
        updateText(text)
    }

    override val value: String? get() = text

    override val extra: String? get() = font?.fontName

    /**
     * Only a real change triggers a redraw and relayout; requestLayout is needed because the line
     * count and widths change the desired dimensions.
     */
    fun updateText(text: String?) {
        if (!TextUtils.equals(this.text, text)) {
            this.text = text
            invalidate()
            requestLayout()
        }
    }

    private fun isFont(fontFilename: String): Boolean = font?.fileName == fontFilename

    override fun onAlignmentChanged(alignment: Alignment) {
        updateFont()
    }

    override fun onColorChanged(color: Int) {
        updateFont()
    }

    override fun onScaleChanged(scale: Float) {
        updateTextSize()
    }

    /**
     * The typeface is null when no font is set, which gives the platform default.
     */
    private fun updateFont() {
        paint.color = color
        paint.typeface = font?.let { TypefaceUtils.load(applicationContext.assets, it.filePath) }
        paint.textAlign = alignment.paintAlign
        invalidate()
    }

    /**
     * Lines are drawn from the top down. Because paint.textAlign matches the alignment, pos is the
     * left edge, center or right edge.
     */
    public override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val parentWidth = width.toFloat()
        // This quarter-padding serves as the starting y offset and also as the horizontal inset
        // for LEFT and RIGHT.
        var verticalPos = linePadding / 4f
        val pos = when(alignment) {
            Alignment.LEFT -> verticalPos
            Alignment.CENTER -> parentWidth / 2f
            Alignment.RIGHT -> parentWidth - verticalPos
        }

        for (textLine in textLines) {
            // The offset advances by one full line height before drawing, and the baseline is
            // lifted by fontMetrics.bottom. For example, textSize 40 gives a padding of 10 and a
            // start of 2.5; with a line height of 50 and a bottom of 10, the first baseline is at
            // 42.5.
            verticalPos += desiredLineHeight
            canvas.drawText(textLine,
                pos,
                verticalPos - fontMetrics.bottom,
                paint
            )
        }
    }

    /**
     * Trailing blank lines are dropped, for example "a\n\nb\n" becomes ["a", " ", "b"]. An empty
     * string gives no lines, while null text gives the single-space EMPTY line.
     */
    private val textLines: Array<String>
        get() {
            var text = this.text
            //only uppercase when we are using Pencilled
            if (text != null && isFont(PENCILLED)) {
                text = text.toUpperCase(Locale.getDefault())
            }
            val lines: Array<String> = if (text != null) {
                val lineArray = text.split(Regex("\\n"))
                var lastNotEmpty = lineArray.size - 1
                while (lastNotEmpty >= 0 && lineArray[lastNotEmpty].isEmpty()) {
                    lastNotEmpty--
                }
                lineArray.take(lastNotEmpty + 1).toTypedArray()
            } else EMPTY
            for (i in lines.indices) {
                if (TextUtils.isEmpty(lines[i])) {
                    lines[i] = " " // Replaces empty lines with a space
                }
            }
            return lines
        }

    val textSize: Float
        get() = paint.textSize

    /**
     * A quarter of the text size with a floor of 4 px, so textSize 12 gives 4 and textSize 40
     * gives 10.
     */
    private val linePadding: Float
        get() = (paint.textSize / 4f).coerceAtLeast(4f)

    /**
     * A PX conversion returns the value unchanged, so the size is initialTextSize × overlayScale ×
     * scaleToFit, for example 30 × 2 × 0.5 = 30. The font metrics and shadow are refreshed because
     * both depend on the size.
     */
    private fun updateTextSize() {
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX,
            initialTextSize * overlayScale * scaleToFit,
            displayMetrics
        )
        fontMetrics = paint.fontMetrics
        updateShadow()
        invalidate()
    }

    /**
     * Consider:
     * - view scale: higher or lower as the user drags the overlay
     * - scale to fit ratio: text gets smaller as the user types
     */
    override fun updateShadow() {
        if (shouldShowShadow) {
            // An opacity of 0.8 gives alpha (0.8 × 255).toInt() = 204 on the shadow color's RGB.
            val argbShadowColor = Color.argb(
                (shadowOpacity * 255).toInt(),
                Color.red(shadowColor),
                Color.green(shadowColor),
                Color.blue(shadowColor)
            )
            paint.setShadowLayer(
                //make sure the shadow blur is big enough since Android can't do 0;
                //text renders with radius 1/3 of blurBlur, so we divide by 3
                (shadowBlurRadius / 3f * overlayScale * scaleToFit).coerceAtLeast(
                    0.001f
                ),
                shadowXOffset * overlayScale * scaleToFit,
                shadowYOffset * overlayScale * scaleToFit,
                argbShadowColor
            )
        }
        else {
            paint.clearShadowLayer()
        }
        invalidate()
    }

    override fun setShadowDefaults() {
        shouldShowShadow = false
        shadowBlurRadius = 0f
        shadowColor = Color.BLACK
        shadowOpacity = 0.8f
        shadowXOffset = DEFAULT_SHADOW_OFFSET_TEXT
        shadowYOffset = DEFAULT_SHADOW_OFFSET_TEXT
    }

    /**
     * Sets the size in pixels on the paint passed in, which in practice is the throwaway test
     * paint copied from the real one.
     */
    private fun updatePaintSize(paint: TextPaint, size: Float) {
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size, displayMetrics)
    }

    /**
     * Measures the ink bounds at the current paint size and adds one linePadding.
     */
    private fun getDesiredLineWidth(lineText: String): Float {
        val bounds = Rect()
        paint.getTextBounds(lineText, 0, lineText.length, bounds)
        //don't subtract right and 0 because it's possible for the text to be shifted right
        //(due to italics, or different font leading to different optical center)
        //hence, that'd possibly cause shifted text to get clipped
        return abs(bounds.right - bounds.left) + linePadding
    }

    // Return height of line of text without any padding
    private val desiredLineHeight: Float
        get() {
            val h = abs(fontMetrics.bottom - fontMetrics.top)
            return if (isFont(A_LITTLE_POT)) {
                //A Little Pot is extra tall, so divide it by 2 for a better visual fit
                h / 2
            } else {
                h
            }
        }

    /**
     * The result is the smallest ratio over all lines, so the widest line decides. In fit mode the
     * starting value of 1 keeps the scale from growing, while in fill mode it may exceed 1. The
     * text size is then reapplied.
     */
    fun updateScaleToFitRatio(width: Float, fill: Boolean) {
        //check if we overflow on the right edge, and reduce the font size by 0.975 until we fit
        var min = if (fill) {
            Float.MAX_VALUE
        }
        else {
            1f
        }
        for (textLine in textLines) {
            min = minOf(min, if (fill) {
                getScaleToFillRatio(textLine, width)
            } else {
                getScaleToFitRatio(textLine, width)
            })
        }
        scaleToFit = min
        updateTextSize()
    }

    /**
     * Measures from the unscaled base size (initialTextSize × overlayScale) on a copy, so the real
     * paint is not touched. A line already too wide at that size is handed to the fit logic.
     */
    private fun getScaleToFillRatio(line: CharSequence, lineWidth: Float): Float {
        val desiredWidth: Float = lineWidth - linePadding
        val testPaint = TextPaint(paint)
        val currentPaintSize: Float = initialTextSize * overlayScale
        updatePaintSize(testPaint, currentPaintSize)

        var multiplier = 1f

        //if it doesn't fit, just run usual logic to scale the line to fit the view
        if (testPaint.measureText(line.toString()) > lineWidth) {
            return getScaleToFitRatio(line, lineWidth)
        }

        // Grows in steps of 1/0.975 until the line reaches the width less padding. For example, a
        // width of 100 against a target of 110 stops at the fourth step, giving about 1.106 and a
        // width of about 110.6.
        while (testPaint.measureText(
                line.toString()
            ) < desiredWidth
        ) {
            multiplier /= SCALE_INCREMENT
            updatePaintSize(testPaint, multiplier * currentPaintSize)
        }
        return multiplier
    }

    /**
     * Shrinks in steps of 0.975 while the line is wider than the width less padding. The
     * multiplier check stops it after 91 steps at about 0.0999.
     */
    private fun getScaleToFitRatio(line: CharSequence, lineWidth: Float): Float {
        val desiredWidth: Float = lineWidth - linePadding
        val testPaint = TextPaint(paint)
        val currentPaintSize: Float = initialTextSize * overlayScale
        updatePaintSize(testPaint, currentPaintSize)
        var multiplier = 1f
        while (testPaint.measureText(
                line.toString()
            ) > desiredWidth
            && multiplier >= MIN_SCALE_TO_FIT
        ) {
            multiplier *= SCALE_INCREMENT
            updatePaintSize(testPaint, multiplier * currentPaintSize)
        }
        return multiplier
    }

    /**
     * Outside static layout mode, the scale is re-derived first, so line heights and padding
     * reflect the size for this width. Each line height is truncated to an int, so 3 lines of 46.8
     * with padding 10 give 138 + 20 = 158.
     */
    fun getDesiredHeight(width: Float, scaleToFill: Boolean): Float {
        var height = 0
        val lines = textLines
        if (!isStaticLayoutMode) {
            updateScaleToFitRatio(width, scaleToFill)
        }
        for (line in lines) {
            height += desiredLineHeight.toInt()
        }

        //lineHeight may not be the full height,
        //so it could get clipped without additional padding
        return height + linePadding * 2
    }

    /**
     * Outside static layout mode, this getter has a side effect: it resets scaleToFit to 1 and
     * reapplies the size, so lines are measured at their natural size.
     */
    private val desiredWidth: Float
        get() {
            if (!isStaticLayoutMode) {
                scaleToFit = 1f
                updateTextSize()
            }
            val lines = textLines
            var maxLineWidth = 0f
            for (line in lines) {
                val desiredWidth = getDesiredLineWidth(line)
                maxLineWidth = maxOf(maxLineWidth, desiredWidth)
            }
            //the line length could be going outside our max width (e.g., font scale/column width)
            return (maxWidth * overlayScale).coerceAtMost(maxLineWidth)
        }

    /**
     * Width must be computed before height, because desiredWidth resets scaleToFit and
     * getDesiredHeight then derives it again, in fit mode, for that width.
     */
    override fun getDesiredDimensions(): PointF {
        val pointF = PointF()
        pointF.x = desiredWidth
        pointF.y = getDesiredHeight(pointF.x, false)
        return pointF
    }

    override val type: OverlayType
        get() = OverlayType.TEXT

    companion object {
        /**
         * Copies text, color, alignment, font, scale ratio and shadow settings. The shadow values
         * overwrite the defaults set by the constructor, and updateTextSize then applies the
         * copied scale and shadow to the paint.
         */
        fun from(context: Context, overlay: TextOverlay) : TextOverlay {
            val newTextOverlay = TextOverlay(context, overlay.value, overlay.color, overlay.alignment.ordinal, overlay.font)
            newTextOverlay.scaleToFit = overlay.scaleToFit
            newTextOverlay.shouldShowShadow = overlay.shouldShowShadow
            newTextOverlay.shadowXOffset = overlay.shadowXOffset
            newTextOverlay.shadowYOffset = overlay.shadowYOffset
            newTextOverlay.shadowBlurRadius = overlay.shadowBlurRadius
            newTextOverlay.shadowColor = overlay.shadowColor
            newTextOverlay.shadowOpacity = overlay.shadowOpacity
            newTextOverlay.updateTextSize()
            return newTextOverlay
        }
    }
}

/**
 * Single-space line used when the text is null, so the overlay still measures and draws one line
 * of height.
 */
private val EMPTY = arrayOf(" ")
/**
 * Per-step ratio: multiplying by it shrinks the text in fit mode, and dividing by it grows the
 * text in fill mode.
 */
private const val SCALE_INCREMENT = 0.975f
/**
 * The fit loop stops once the multiplier falls below this value.
 */
private const val MIN_SCALE_TO_FIT = 0.1f
private const val A_LITTLE_POT = "A_Little_Pot.ttf"
private const val PENCILLED = "Pencilled.ttf"
