package com.prineno.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.request.RequestListener

/**
 * Shows a bitmap behind a crop window of the chosen aspect ratio. The bitmap covers the window and
 * can be dragged, pinched (scale 1 to [MAX_SCALE]), rotated by quarter turns and flipped;
 * [crop] returns the part under the window at the bitmap's own resolution.
 */
class CropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var bitmapRotation = 0f
        private set
    var bitmapFlipped = false
        private set
    /** The user's zoom on top of the scale at which the bitmap just covers the crop window. */
    var scale = 1f
        private set
    /** Where the bitmap's centre sits, in view coordinates. */
    val position = PointF()
    /** Bitmap to view coordinates, as drawn. */
    val transform = Matrix()

    private var uri: Uri? = null
    private var aspectRatio = 0f
    private val cropRect = RectF()
    private val shadePaint = Paint().apply { color = 0x99000000.toInt() }
    private val borderPaint = Paint().apply { color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = 2f }
    private val lastTouch = PointF()

    private val bitmap get() = (drawable as? BitmapDrawable)?.bitmap

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scale = (scale * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
            updateTransform()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    fun hasBitmap(uri: Uri) = bitmap != null && this.uri == uri

    fun setImageURI(uri: Uri, listener: RequestListener<Bitmap>?) {
        this.uri = uri
        BitmapLoader.createUsing(this).load(uri, this, listener)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        resetToOriginal()
    }

    /** Width over height of the crop window; 0 or less lets the window fill the view. */
    fun setAspectRatio(factor: Float) {
        aspectRatio = factor
        updateCropRect()
        updateTransform()
    }

    fun rotateBitmap(degrees: Float = 90f) {
        bitmapRotation = (bitmapRotation + degrees) % 360f
        updateTransform()
    }

    fun flipBitmap() {
        // The flip is applied before the rotation, so mirroring what is on screen also turns the rotation back.
        bitmapRotation = (360f - bitmapRotation) % 360f
        bitmapFlipped = !bitmapFlipped
        updateTransform()
    }

    fun resetToOriginal() {
        bitmapRotation = 0f
        bitmapFlipped = false
        setPositionAndScale(null, null, 1f)
    }

    /**
     * Restores a position and zoom; a null position centres the bitmap. The transform values are
     * the ones saved with it, which the position and zoom reproduce, so they are not needed here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setPositionAndScale(transformValues: FloatArray?, touch: PointF?, scale: Float) {
        this.scale = scale.coerceIn(1f, MAX_SCALE)
        position.set(touch ?: PointF(width / 2f, height / 2f))
        updateTransform()
    }

    /** The bitmap under the crop window, or null when there is none. */
    fun crop(): Bitmap? {
        val source = bitmap ?: return null
        val pixelScale = coverScale(source) * scale
        val output = Bitmap.createBitmap(
            (cropRect.width() / pixelScale).toInt().coerceAtLeast(1),
            (cropRect.height() / pixelScale).toInt().coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        val matrix = Matrix(transform).apply {
            postTranslate(-cropRect.left, -cropRect.top)
            postScale(1f / pixelScale, 1f / pixelScale)
        }
        Canvas(output).drawBitmap(source, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        return output
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        position.set(w / 2f, h / 2f)
        updateCropRect()
        updateTransform()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastTouch.set(event.x, event.y)
            MotionEvent.ACTION_POINTER_UP -> {
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastTouch.set(event.getX(remaining), event.getY(remaining))
            }
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                position.offset(event.x - lastTouch.x, event.y - lastTouch.y)
                lastTouch.set(event.x, event.y)
                updateTransform()
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The outside of the window is shaded; the window gets a border.
        canvas.drawRect(0f, 0f, width.toFloat(), cropRect.top, shadePaint)
        canvas.drawRect(0f, cropRect.bottom, width.toFloat(), height.toFloat(), shadePaint)
        canvas.drawRect(0f, cropRect.top, cropRect.left, cropRect.bottom, shadePaint)
        canvas.drawRect(cropRect.right, cropRect.top, width.toFloat(), cropRect.bottom, shadePaint)
        canvas.drawRect(cropRect, borderPaint)
    }

    private fun updateCropRect() {
        val w = width.toFloat()
        val h = height.toFloat()
        if (aspectRatio <= 0f || w <= 0f || h <= 0f) {
            cropRect.set(0f, 0f, w, h)
        } else {
            val cropWidth = minOf(w, h * aspectRatio)
            val cropHeight = cropWidth / aspectRatio
            cropRect.set((w - cropWidth) / 2, (h - cropHeight) / 2, (w + cropWidth) / 2, (h + cropHeight) / 2)
        }
    }

    /** The scale at which the rotated bitmap just covers the crop window. */
    private fun coverScale(source: Bitmap): Float {
        val quarterTurn = (bitmapRotation / 90f).toInt() % 2 != 0
        val bitmapWidth = if (quarterTurn) source.height else source.width
        val bitmapHeight = if (quarterTurn) source.width else source.height
        return maxOf(cropRect.width() / bitmapWidth, cropRect.height() / bitmapHeight)
    }

    private fun updateTransform() {
        val source = bitmap
        transform.reset()
        if (source != null) {
            val pixelScale = coverScale(source) * scale
            transform.postTranslate(-source.width / 2f, -source.height / 2f)
            if (bitmapFlipped) transform.postScale(-1f, 1f)
            transform.postRotate(bitmapRotation)
            transform.postScale(pixelScale, pixelScale)
            transform.postTranslate(position.x, position.y)
        }
        imageMatrix = transform
        invalidate()
    }

    private companion object {
        const val MAX_SCALE = 5f
    }
}
