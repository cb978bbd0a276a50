/*
 * Shows an SVG artwork as an editor overlay, with a blurred drop shadow drawn beneath it in the
 * same frame layout. The constructor loads the artwork from a drawable passed in, or else from the
 * URI. When the image view receives a raw PictureDrawable, it clears the cached bitmaps and
 * re-sets the drawable wrapped in a 40-pixel InsetDrawable, and that second call runs
 * updateShadow. updateShadow rasterises the inset artwork once, draws it at the shadow offset into
 * a second bitmap, blurs that through the injected renderscript engine and tints the shadow view.
 * from copies an overlay, including its scale and shadow settings.
 */
package com.prineno.editor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap
import com.caverock.androidsvg.SVGImageView
import com.lorlano.daggie.injector
import com.prineno.api.models.OverlayType
import javax.inject.Inject
import kotlin.properties.Delegates.observable
import org.slf4j.LoggerFactory

@SuppressLint("ViewConstructor")
class ArtworkOverlay(
        context: Context, private val svgUri: Uri, private val nameKey: String, color: Int, val colorWheelDisabled: Boolean,
        val flippable: Boolean, val baseWidth: Int, val baseHeight: Int, svgDrawable: Drawable? = null
) : OverlayCommon(context) {

    private val log = LoggerFactory.getLogger(ArtworkOverlay::class.java.name)
    @Inject
    lateinit var renderscriptEngine: RenderscriptEngine
    /**
     * Scales the artwork view only, not the shadow view. flip negates the value, so -1 mirrors the
     * artwork and 1 restores it. Setting an equal value does nothing.
     */
    var imageScale by observable(1f) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            imageView.scaleX = newValue
        }
    }
    private val containerLayout = FrameLayout(context)
    private val shadowImageView = AppCompatImageView(context)
    private val imageView = object : SVGImageView(context) {
        /** The artwork's colour; Int.MIN_VALUE keeps the SVG's own colours. */
        var color: Int = Int.MIN_VALUE
            set(value) {
                field = value
                // SRC_IN keeps the artwork's alpha but replaces its colours, so the whole shape
                // takes one flat colour.
                colorPaint.colorFilter = if (value == Int.MIN_VALUE) null else PorterDuffColorFilter(value, PorterDuff.Mode.SRC_IN)
                invalidate()
            }
        private val colorPaint = Paint()

        // A PictureDrawable ignores colour filters, so the artwork is drawn into a layer that the colour tints.
        override fun onDraw(canvas: Canvas) {
            if (colorPaint.colorFilter == null) return super.onDraw(canvas)
            // The artwork is rendered into an offscreen layer, and restoreToCount composites that
            // layer through the colour filter.
            val layer = canvas.saveLayer(null, colorPaint)
            super.onDraw(canvas)
            canvas.restoreToCount(layer)
        }

        override fun setImageDrawable(drawable: Drawable?) {
            super.setImageDrawable(drawable)
            // The PictureDrawable branch re-enters this method with the InsetDrawable, which then
            // builds the shadow from the freshly cleared bitmaps.
            when (drawable) {
                is PictureDrawable -> {
                    drawableBitmap = null
                    shadowBitmap = null
                    setImageDrawable(InsetDrawable(drawable, 40))
                }
                is InsetDrawable -> updateShadow()
            }
        }
    }
    /**
     * These hold the rasterised inset artwork and a same-sized canvas for the offset shadow. Both
     * stay null until a shadow is shown, and they are cleared when new artwork arrives.
     */
    private var drawableBitmap: Bitmap? = null
    private var shadowBitmap: Bitmap? = null
    val svgDrawable: Drawable?
        get() = imageView.drawable

    init {
        containerLayout.layoutParams = LinearLayout.LayoutParams(-1, -1)
        shadowImageView.layoutParams = LinearLayout.LayoutParams(-1, -1)
        imageView.layoutParams = ViewGroup.MarginLayoutParams(-1, -1)
        context.injector.inject(this)
        // Defaults are set before loading, so any updateShadow call triggered by loading finds the
        // shadow off and returns early.
        setShadowDefaults()
        // With the colour wheel disabled, both colours are Int.MIN_VALUE, so the SVG keeps its own
        // colours.
        if (!colorWheelDisabled) {
            this.color = color
            imageView.color = color
        } else {
            this.color = Int.MIN_VALUE
            imageView.color = Int.MIN_VALUE
        }
        if (svgDrawable == null) {
            imageView.setImageURI(svgUri)
        } else {
            // A drawable taken from another overlay is reused as it is. If it is already an
            // InsetDrawable, it skips re-wrapping and goes straight to updateShadow.
            imageView.setImageDrawable(svgDrawable)
        }
        addView(containerLayout)
        // The shadow view is added before the artwork, so it is drawn beneath it.
        containerLayout.addView(shadowImageView)
        containerLayout.addView(imageView)
    }

    override val value: String? get() = svgUri.toString()
    override val extra: String? get() = nameKey
    val desiredAspect: Float
        get() = baseHeight.toFloat() / baseWidth
    override val type: OverlayType
        get() = OverlayType.ARTWORK

    override fun onAlignmentChanged(alignment: Alignment) {
        // Any alignment other than CENTER is set back to CENTER.
        if (alignment != Alignment.CENTER) {
            this.alignment = Alignment.CENTER
        }
    }

    override fun onColorChanged(color: Int) {
        if (!colorWheelDisabled) {
            this.color = color
            imageView.color = color
        } else {
            this.color = Int.MIN_VALUE
            imageView.color = Int.MIN_VALUE
        }
        // Reloads the artwork from the URI. A PictureDrawable arriving this way drops the cached
        // shadow bitmaps, so they are rebuilt.
        imageView.setImageURI(svgUri)
    }

    override fun getDesiredDimensions(): PointF {
        // Width follows overlayScale and height keeps the base aspect: a base of 200 by 100 at
        // scale 1.5 gives 300 by 150.
        val w = baseWidth * overlayScale
        return PointF(w, desiredAspect * w)
    }

    private fun createShadowBitmapsIfNecessary() {
        if (!shouldShowShadow) return
        // Bitmaps are rebuilt only when missing or recycled. toBitmap rasterises the inset
        // drawable at its intrinsic size, and the shadow bitmap is an empty ARGB bitmap of the
        // same size.
        if (drawableBitmap == null || shadowBitmap == null || drawableBitmap?.isRecycled == true || shadowBitmap?.isRecycled == true) {
            (imageView.drawable as? InsetDrawable)?.let { insetDrawable ->
                val bitmap = insetDrawable.toBitmap()
                drawableBitmap = bitmap
                shadowBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            }
        }
    }

    fun flip() {
        if (flippable) {
            // Negating keeps the magnitude, so 1 becomes -1 and returns to 1 on the next flip.
            imageScale = -imageScale
        }
    }

    override fun updateShadow() {
        createShadowBitmapsIfNecessary()
        // If there is no InsetDrawable, or the shadow is off before any bitmap exists, this
        // returns and leaves the shadow view unchanged.
        val bitmap = drawableBitmap ?: return
        val shadow = shadowBitmap ?: return
        if (!shouldShowShadow || shadow.width <= 0 || shadow.height <= 0) {
            shadowImageView.setImageDrawable(null)
        } else {
            Canvas(shadow).apply {
                // The shadow bitmap is reused, so it is cleared before the artwork is drawn at the
                // offset. Any part shifted past the edge is cut off.
                drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                drawBitmap(bitmap, shadowXOffset, shadowYOffset, null)
            }
            // The blurred copy becomes the shadow image, which is then tinted with shadowColor and
            // faded to shadowOpacity.
            val drawable = BitmapDrawable(
                    resources,
                    renderscriptEngine.blur(
                            shadow,
                            shadowBlurRadius
                    )
            )
            shadowImageView.setImageDrawable(drawable)
            // A failure while tinting is logged, and the shadow image that was just set stays in
            // place.
            try {
                shadowImageView.setColorFilter(shadowColor)
                shadowImageView.alpha = shadowOpacity
            } catch (e: Throwable) {
                if (log.isErrorEnabled) {
                    log.error("Error setting color filter on shadow view", e)
                }
            }
        }
    }

    override fun setShadowDefaults() {
        // Shadows start off, unblurred, black at half opacity and offset by
        // DEFAULT_SHADOW_OFFSET_ARTWORK on both axes.
        shouldShowShadow = false
        shadowBlurRadius = 0f
        shadowColor = Color.BLACK
        shadowOpacity = .5f
        shadowXOffset = DEFAULT_SHADOW_OFFSET_ARTWORK.toFloat()
        shadowYOffset = DEFAULT_SHADOW_OFFSET_ARTWORK.toFloat()
    }

    override fun performLayout(l: Int, t: Int, r: Int, b: Int) {
        super.performLayout(l, t, r, b)
        // The container, artwork and shadow views share the same bounds, so the shadow's offset
        // comes only from its bitmap.
        containerLayout.layout(l, t, r, b)
        imageView.layout(l, t, r, b)
        shadowImageView.layout(l, t, r, b)
    }

    companion object {
        /**
         * Builds a copy that shares the source's URI and drawable. The constructor resets the
         * shadow to its defaults, so the scale and shadow settings are copied afterwards and the
         * shadow is redrawn.
         */
        fun from(context: Context, overlay: ArtworkOverlay): ArtworkOverlay =
                ArtworkOverlay(
                        context,
                        overlay.svgUri,
                        overlay.nameKey,
                        overlay.color,
                        overlay.colorWheelDisabled,
                        overlay.flippable,
                        overlay.baseWidth,
                        overlay.baseHeight,
                        overlay.svgDrawable
                ).also { result ->
                    result.imageScale = overlay.imageScale
                    result.shouldShowShadow = overlay.shouldShowShadow
                    result.shadowXOffset = overlay.shadowXOffset
                    result.shadowYOffset = overlay.shadowYOffset
                    result.shadowBlurRadius = overlay.shadowBlurRadius
                    result.shadowColor = overlay.shadowColor
                    result.shadowOpacity = overlay.shadowOpacity
                    result.updateShadow()
                }
    }
}
