/*
 * Places collage cells, given as fractions of an inflated overlay canvas, and draws the cell
 * colour, a base bitmap, borders and add-image icons behind that canvas. It can also render the
 * same layout at full size into a bitmap. Setting layoutRects or borderWidth, or a layout change
 * of the canvas, leads to remeasureCellRects, which rebuilds targetRect, measuredRects and
 * drawableOffsets in view pixels; dispatchDraw then draws from them. drawToCanvas computes cell
 * rects again for the bitmap's size and scales borders and overlays by the bitmap height divided
 * by the canvas height. Taps on the canvas are turned into cell indexes and passed on through
 * ShimCanvasCommunicator.
 */
package com.prineno.collage

import android.graphics.Color
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.withRotation
import androidx.core.graphics.withSave
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.lorlano.widget.ExtendedConstraintLayout
import com.prineno.R
import com.prineno.crop.BitmapLoader
import com.prineno.crop.CroppedImage
import com.prineno.editor.ArtworkOverlay
import com.prineno.editor.TextOverlay
import com.prineno.editor.canvas.BPCanvas
import com.prineno.widget.AspectRatio
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.GPUImageFilter
import kotlin.properties.Delegates

private const val DEFAULT_BORDER_WIDTH = 0
private const val DEFAULT_BORDER_COLOR = Color.WHITE
private const val DEFAULT_CELL_COLOR = Color.GRAY

private const val KEY_SUPER_STATE = "superState"
private const val KEY_BORDER_WIDTH = "borderWidth"
private const val KEY_BORDER_COLOR = "borderColor"

class CollageLayoutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ExtendedConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each rect gives a cell's bounds as fractions of the canvas, from 0 at the left or top to 1
     * at the right or bottom. Only a list that differs by element equality triggers a remeasure.
     */
    @Suppress("RemoveExplicitTypeArguments")
    var layoutRects: List<RectF> by Delegates.observable<List<RectF>>(emptyList()) { _, old, new ->
        if (old != new) remeasureCellRects()
    }

    /**
     * Holds one offset per layout cell, in the same order as layoutRects. A side that touches the
     * canvas edge gets the full border width, and an inner side gets half of it; right and bottom
     * values are negative.
     */
    private val drawableOffsets = ArrayList<RectF>()

    /**
     * Each ratio component is truncated to an integer before it becomes a ConstraintSet dimension
     * ratio on the canvas: 4.0 and 3.0 give "4:3", but 1.5 and 1.0 give "1:1". Setting null leaves
     * the last constraint as it was.
     */
    var aspectRatio: AspectRatio? by Delegates.observable<AspectRatio?>(null) { _, old, new ->
        if (old != new && new != null) {
            ConstraintSet().apply {
                clone(this@CollageLayoutView)
                setDimensionRatio(R.id.overlayCanvas, "${new.widthComponent.toInt()}:${new.heightComponent.toInt()}")
            }.applyTo(this@CollageLayoutView)
        }
    }

    var addImageButtonVisible by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            invalidate()
        }
    }

    /**
     * Overlay visibility is delegated to the canvas; this view keeps only the flag.
     */
    var showOverlays by Delegates.observable(true) { _, old, new ->
        if (old != new) {
            findViewById<BPCanvas>(R.id.overlayCanvas).setOverlaysVisible(new)
        }
    }

    /**
     * A square of the configured dimension. If the vector cannot be created, the drawable is null
     * and drawBorders skips every icon.
     */
    private val addImageDrawable = VectorDrawableCompat.create(resources, R.drawable.ic_editor_add_image, null)?.apply {
        val size = resources.getDimensionPixelSize(R.dimen.collage_layout_add_image_button_size)
        bounds = Rect(0, 0, size, size)
    }

    private val borderPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
    }

    private val cellPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    /**
     * Indexes of the cells that get an add-image icon. updateBaseBitmap replaces the whole set.
     */
    private val emptyCells = ArrayList<Int>()

    var borderColor by Delegates.observable(Color.WHITE) { _, old, new ->
        if (old != new) {
            borderPaint.color = new
            invalidate()
        }
    }

    var cellColor by Delegates.observable(Color.GRAY) { _, old, new ->
        if (old != new) {
            cellPaint.color = new
            invalidate()
        }
    }

    /**
     * Changing the width also moves the icon offsets, so this remeasures instead of only
     * invalidating.
     */
    var borderWidth by Delegates.observable(0) { _, old, new ->
        if (old != new) {
            remeasureCellRects()
        }
    }

    /**
     * Cell rects in this view's pixels, in layoutRects order. Click handling, getMeasuredRect and
     * drawBorders all rely on these indexes.
     */
    private val measuredRects = ArrayList<RectF>()

    /**
     * Bounds of the overlay canvas within this view
     */
    private val targetRect = RectF()

    var canvasCommunicator: ShimCanvasCommunicator? = null

    /**
     * The height left below the canvas inside this view, as of the last measure and layout.
     */
    val bottomInset: Int
        get() {
            return measuredHeight - findViewById<BPCanvas>(R.id.overlayCanvas).bottom
        }

    /**
     * The layout is inflated before styled attributes are read, because the borderWidth observer
     * calls remeasureCellRects, which looks up the overlay canvas.
     */
    init {
        ExtendedConstraintLayout.inflate(context, R.layout.collage_layout_view, this)
        setWillNotDraw(false)

        context.obtainStyledAttributes(attrs, R.styleable.CollageLayoutView, defStyleAttr, 0).apply {
            addImageButtonVisible = getBoolean(R.styleable.CollageLayoutView_showAddBorderImageButton, false)
            cellColor = getColor(R.styleable.CollageLayoutView_cellColor, Color.GRAY)
            borderColor = getColor(R.styleable.CollageLayoutView_borderColor, Color.WHITE)
            borderWidth = getDimensionPixelSize(R.styleable.CollageLayoutView_borderWidth, 0)
        }.recycle()

        // The canvas bounds are only known after layout, so every layout change rebuilds the cell
        // rects.
        findViewById<BPCanvas>(R.id.overlayCanvas).addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            remeasureCellRects()
        }

        findViewById<BPCanvas>(R.id.overlayCanvas).canvasCommunicator = object : BPCanvas.BPCanvasCommunicator {
            override fun onClick(touchPoint: PointF) {
                // indexOfFirst gives -1 when the point lies outside every cell, and it picks the
                // earliest cell when rects overlap.
                val position = measuredRects.indexOfFirst { it.contains(touchPoint.x, touchPoint.y) }
                // A click listener on the view takes priority: cell clicks are reported only when
                // no listener is set and a cell was hit.
                if (hasOnClickListeners()) {
                    performClick()
                } else if (position >= 0) {
                    val measuredRect = measuredRects[position]
                    canvasCommunicator?.onCellClicked(position, AspectRatio(measuredRect.height(), measuredRect.width()))
                }
            }

            override fun onOverlayPressedUp(tapCount: Int) {
                canvasCommunicator?.onOverlayPressedUp(tapCount)
            }

            override fun onOverlayAdded() {
                canvasCommunicator?.onOverlayAdded()
            }

            override fun onOverlayRemoved() {
                canvasCommunicator?.onOverlayRemoved()
            }
        }

        findViewById<BPCanvas>(R.id.overlayCanvas).configureCanvas()
    }

    /**
     * Stores the canvas bounds in parent coordinates, scales layoutRects into them, and derives
     * icon offsets. invalidate comes last, so the next dispatchDraw sees a consistent set.
     */
    private fun remeasureCellRects() {
        measuredRects.clear()
        targetRect.set(findViewById<BPCanvas>(R.id.overlayCanvas).left.toFloat(),
                findViewById<BPCanvas>(R.id.overlayCanvas).top.toFloat(),
                findViewById<BPCanvas>(R.id.overlayCanvas).right.toFloat(),
                findViewById<BPCanvas>(R.id.overlayCanvas).bottom.toFloat())

        measuredRects.addAll(measuredRects(targetRect))

        drawableOffsets.clear()
        // With borderWidth 8 and a cell spanning (0, 0, 0.5, 1), the offsets are left 8, top 8,
        // right -4 and bottom -8. The icon therefore shifts (8 - 4) / 2 = 2 px right and 0 px
        // down.
        drawableOffsets.addAll(layoutRects.map { rect ->
            val topSide = rect.top == 0f
            val bottomSide = rect.bottom == 1f

            val leftSide = rect.left == 0f
            val rightSide = rect.right == 1f

            var offsetLeft = borderWidth / 2f
            var offsetTop = borderWidth / 2f
            var offsetRight = -(borderWidth / 2f)
            var offsetBottom = -(borderWidth / 2f)

            if (topSide) offsetTop = borderWidth.toFloat()
            if (bottomSide) offsetBottom = -borderWidth.toFloat()

            if (leftSide) offsetLeft = borderWidth.toFloat()
            if (rightSide) offsetRight = -borderWidth.toFloat()

            RectF(offsetLeft, offsetTop, offsetRight, offsetBottom)
        })

        invalidate()
    }

    /**
     * Reports every ACTION_DOWN before children see it, but still defers to the default result for
     * interception.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            canvasCommunicator?.onCanvasTouched()
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // An invisible canvas receives no touches and hides its overlays, so while a listener is
        // set, taps reach this view's click handling.
        findViewById<BPCanvas>(R.id.overlayCanvas).visibility = if (l != null) View.INVISIBLE else View.VISIBLE
    }

    fun removeOverlayCanvas() {
        findViewById<BPCanvas>(R.id.overlayCanvas).visibility = View.INVISIBLE
    }

    /**
     * Returns the live rect rather than a copy; an index outside the cell count throws.
     */
    fun getMeasuredRect(position: Int): RectF = measuredRects[position]

    /**
     * A copy, so callers cannot change the bounds used for drawing.
     */
    fun getTargetRect(): RectF = RectF(targetRect)

    /**
     * Maps fractions into dstRect: with a target of (0, 100, 1000, 1100), the fraction rect (0.5,
     * 0, 1, 0.5) becomes (500, 100, 1000, 600).
     */
    private fun measuredRects(dstRect: RectF): List<RectF> {
        return layoutRects.map { rect ->
            RectF(
                    dstRect.left + rect.left * dstRect.width(),
                    dstRect.top + rect.top * dstRect.height(),
                    dstRect.left + rect.right * dstRect.width(),
                    dstRect.top + rect.bottom * dstRect.height()
            )
        }
    }

    /**
     * Wraps the parent state in a Bundle together with the border colour and width, so both
     * survive recreation.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable("superState", super.onSaveInstanceState())
        bundle.putInt("borderColor", borderColor)
        bundle.putInt("borderWidth", borderWidth)
        return bundle
    }

    /**
     * Setting borderWidth here runs its observer and remeasures. A non-Bundle state goes to the
     * parent unchanged.
     */
    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        val actualParcel = if (parcelable is Bundle) {
            borderColor = parcelable.getInt("borderColor")
            borderWidth = parcelable.getInt("borderWidth")
            parcelable.getParcelable<Parcelable>("superState")
        } else {
            parcelable
        }
        super.onRestoreInstanceState(actualParcel)
    }

    /**
     * The clip also limits the children, so nothing draws outside the canvas bounds. Drawing order
     * is cell colour fill, then the base bitmap at the target's top-left without scaling, then
     * borders and icons, and last the children with the overlay canvas.
     */
    override fun dispatchDraw(canvas: Canvas) {
        canvas.clipRect(targetRect)

        canvas.drawPaint(cellPaint)

        backgroundImage?.let {
            canvas.drawBitmap(it, targetRect.left, targetRect.top, null)
        }

        drawBorders(canvas, measuredRects, targetRect)

        super.dispatchDraw(canvas)
    }

    /**
     * Strokes are centred on each cell edge. The outer frame is inset by half the stroke, so a
     * width of 8 covers the 0..8 px band inside dstRect instead of losing half outside it.
     * borderScale makes the same code fit larger output bitmaps.
     */
    private fun drawBorders(canvas: Canvas, measuredRects: List<RectF>, dstRect: RectF, borderScale: Float = 1f) {

        val borderWidthScaled = borderWidth * borderScale
        borderPaint.strokeWidth = borderWidthScaled

        if (borderWidthScaled > 0) {
            measuredRects.forEach { rect ->
                canvas.drawRect(rect, borderPaint)
            }
            canvas.drawRect(dstRect.left + (borderWidthScaled / 2f),
                    dstRect.top + (borderWidthScaled / 2f),
                    dstRect.right - (borderWidthScaled / 2f),
                    dstRect.bottom - (borderWidthScaled / 2f),
                    borderPaint)
        }

        measuredRects.forEachIndexed { index, measuredRect ->
            // prelude the drawing of this drawable with an extra check to see if we should measure and draw it
            val localAddImageDrawable = addImageDrawable
            // An icon is drawn only in layouts with more than one cell, and only for indexes
            // listed in emptyCells.
            if (addImageButtonVisible
                    && layoutRects.count() > 1
                    && localAddImageDrawable != null
                    && emptyCells.contains(index)) {

                canvas.withSave {
                    val drawableCenter = localAddImageDrawable.bounds.width() / 2f

                    // Translate to the top left of the measured rect, then offset that to the center of the measuredrect minus the center
                    // of the localAddImageDrawable, then offset by half of the borderWidth so that our drawable *looks* centered
                    val drawableOffset = drawableOffsets[index]
                    // Averaging opposite offsets gives a net shift only when one side is an outer
                    // edge and the other an inner one, as in the 2 px case above.
                    val offsetVertical = (drawableOffset.top + drawableOffset.bottom) / 2f
                    val offsetHorizontal = (drawableOffset.left + drawableOffset.right) / 2f

                    translate(measuredRect.left + (measuredRect.width() / 2f) - drawableCenter + offsetHorizontal,
                            measuredRect.top + (measuredRect.height() / 2f) - drawableCenter + offsetVertical)
                    localAddImageDrawable.draw(this)
                }
            }
        }
    }

    /**
     * Draws the cropped images, borders and overlays into [bitmap] at its full size
     */
    fun drawToCanvas(croppedImageMap: Map<Int, CroppedImage?>, bitmap: Bitmap, filter: GPUImageFilter?, bitmapsOnly: Boolean = false, disableShadows: Boolean = false): Bitmap {
        // Works in the bitmap's own pixel space; it does not use the view's measuredRects or
        // targetRect.
        val canvas = Canvas(bitmap)

        // draw all of the input bitmaps to the entire destination bitmap
        val dstRect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        val measuredRects = measuredRects(dstRect)
        // compute the scale factor from the canvas -> target dstRect
        val scaleFactor = canvas.height.toFloat() / findViewById<BPCanvas>(R.id.overlayCanvas).measuredHeight

        // A single GPUImage instance is reused for every cell, with its image replaced each time.
        val gpuImage = filter?.let { GPUImage(context).apply { setFilter(it) } }

        // Map keys index into the cell list, so a key at or beyond the cell count throws. A null
        // value, or a missing key, leaves that cell with the cell colour or the untouched bitmap.
        croppedImageMap.forEach { (index, croppedImage) ->
            val measuredRect = measuredRects[index]
            // On low-RAM devices each decoded side is capped at 5000 px, while the cell rect it is
            // drawn into keeps its full size.
            val maxDimen = if (BitmapLoader.isLowRamDevice()) 5000 else Int.MAX_VALUE
            val cellWidth = Math.min(maxDimen, measuredRect.width().toInt())
            val cellHeight = Math.min(maxDimen, measuredRect.height().toInt())

            // Load the cropped image at the size of its cell
            val editBitmap = try {
                croppedImage?.let { loadBitmap(it, cellWidth, cellHeight) }
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
                throw e
            }
            if (editBitmap != null) {
                val filtered = gpuImage?.let {
                    it.setImage(editBitmap)
                    it.bitmapWithFilterApplied
                }
                // The source is stretched to fill the cell rect. The filtered copy is recycled
                // once it has been drawn.
                canvas.drawBitmap(filtered ?: editBitmap, Rect(0, 0, editBitmap.width, editBitmap.height), measuredRect, null)
                filtered?.recycle()
            } else {
                canvas.drawRect(measuredRect, cellPaint)// draw an empty rect now for non-existent bitmaps
            }
        }

        // draw the borders too
        if (!bitmapsOnly) {
            drawBorders(canvas, measuredRects, dstRect, scaleFactor)

            // Now loop through our overlays and draw appropriately
            drawOverlays(canvas, scaleFactor, disableShadows)
        }

        return bitmap
    }

    /**
     * Each overlay view on the canvas is copied through its type's from() factory, so scaling the
     * copy leaves the on-screen view as it is. Any other overlay type throws.
     */
    private fun drawOverlays(canvas: Canvas, scaleFactor: Float, disableShadows: Boolean) {
        findViewById<BPCanvas>(R.id.overlayCanvas).allOverlays
                .forEach { view ->

                    val overlay = when (view) {
                        is ArtworkOverlay -> ArtworkOverlay.from(context, view)
                        is TextOverlay -> TextOverlay.from(context, view)
                        else -> throw IllegalStateException("WTF. There isn't any other type of overlay :/")
                    }

                    if (disableShadows) {
                        overlay.shouldShowShadow = false
                    }

                    // The cast requires the overlay to sit in a FrameLayout; other params types
                    // throw ClassCastException.
                    val params = view.layoutParams as FrameLayout.LayoutParams

                    // Up scale the dimens to the dst bitmap size
                    val scaledWidth = Math.ceil((params.width * scaleFactor).toDouble()).toInt()
                    val scaledHeight = Math.ceil((params.height * scaleFactor).toDouble()).toInt()
                    val scaledParams = FrameLayout.LayoutParams(scaledWidth, scaledHeight)

                    overlay.scaleOverlayBy(view.overlayScale * (scaleFactor))

                    // Apply the scaled size
                    overlay.layoutParams = scaledParams

                    // Measure -> layout overlay item
                    overlay.measure(scaledParams.width, scaledParams.height)
                    // Layout is done at the origin; placement comes from the canvas transform
                    // below.
                    overlay.performLayout(0, 0, scaledParams.width, scaledParams.height)

                    // The view's centre in canvas pixels, scaled: with left 100, width 50 and
                    // factor 4, x = (100 + 25) * 4 = 500.
                    val x = ((view.left + view.width / 2.0) * scaleFactor).toFloat()
                    val y = ((view.top + view.height / 2.0) * scaleFactor).toFloat()

                    val rotation = view.rotation

                    // Now translate to the position of the view (midpoint), rotate to that degree, then draw the view on top of it all!
                    canvas.withRotation(rotation, x, y) {
                        canvas.translate((x - scaledParams.width / 2.0).toFloat(), (y - scaledParams.height / 2.0).toFloat())
                        overlay.draw(canvas)
                    }
                }
    }

    /**
     * Blocks the calling thread until Glide has decoded the image at the requested size. Memory
     * and disk caches are skipped, so each call decodes the uri again.
     */
    private fun loadBitmap(croppedImage: CroppedImage, desiredWidth: Int, desiredHeight: Int): Bitmap {
        val futureTarget = Glide.with(context)
                .asBitmap()
                .load(croppedImage.croppedUri)
                .apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).override(desiredWidth, desiredHeight))
                .submit(-1, -1)
        return futureTarget.get()
    }

    /**
     * Drawn at its own pixel size, not scaled to the target.
     */
    var backgroundImage: Bitmap? = null
        private set

    /**
     * Fades in only when there was no previous image, so later updates swap in place.
     * clearAnimation stops any view animation before the fade starts.
     */
    fun updateBaseBitmap(bitmap: Bitmap?, emptyCells: Collection<Int>) {
        val needsFadeIn = backgroundImage == null
        this.backgroundImage = bitmap
        this.emptyCells.clear()
        this.emptyCells += emptyCells
        invalidate()
        clearAnimation()
        if (needsFadeIn) {
            alpha = 0f
            animate().alpha(1f).start()
        }
    }

    /**
     * Receives touch, cell and overlay events from this view; the overlay events are passed on
     * from the canvas's own communicator.
     */
    interface ShimCanvasCommunicator {
        fun onCanvasTouched()

        fun onCellClicked(cellIndex: Int, aspectRatio: AspectRatio)

        fun onOverlayPressedUp(tapCount: Int)

        fun onOverlayAdded()

        fun onOverlayRemoved()
    }
}
