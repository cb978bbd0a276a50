/*
 * Keeps an image matrix that maps the loaded bitmap into a centred viewport. Every gesture, turn,
 * size change or new image goes through updateTransform. It rebuilds the viewport from the view
 * size and ratio, scales the turned bitmap so it just covers the viewport, multiplies that by the
 * pinch zoom and clamps the pan offset. onDraw shades around the viewport. crop() replays the same
 * matrix onto an offscreen bitmap sized by the inverse scale, so the output matches what the
 * viewport shows.
 */
package com.melvolor.pics.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.bumptech.glide.request.RequestListener;

import lombok.NonNull;

/**
 * The older version's crop view: shows the loaded image behind a viewport of a chosen aspect ratio
 * (0 = the image's own), shades what lies outside it, and lets the user pan, pinch-zoom and turn
 * the image by quarter turns. The image always covers the viewport; {@link #crop()} returns the
 * part under the viewport at the image's own resolution.
 */
public class CropView extends AppCompatImageView {

    /**
     * Upper limit of the pinch zoom on top of the cover scale; the lower limit of 1 keeps the
     * image covering the viewport.
     */
    private static final float MAX_SCALE = 5f;

    /**
     * Bitmap-to-view matrix, rebuilt by updateTransform and reused by crop().
     */
    private final Matrix mTransform = new Matrix();
    /**
     * Centred crop frame in view pixels; it stays empty until the view has a size.
     */
    private final RectF mViewport = new RectF();
    /**
     * Pan of the image centre away from the viewport centre, in view pixels, clamped in
     * updateTransform.
     */
    private final PointF mOffset = new PointF();
    private final PointF mLastTouch = new PointF();
    private final Paint mShadePaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    private final ScaleGestureDetector mScaleDetector;

    /**
     * Requested width over height; 0 or less means the bitmap's own ratio after turning.
     */
    private float mViewportRatio;
    private float mBitmapRotation;
    /**
     * Zoom factor multiplied onto the cover scale, kept within 1 to MAX_SCALE.
     */
    private float mScale = 1f;

    public CropView(final Context context) {
        this(context, null);
    }

    public CropView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // The MATRIX scale type makes the ImageView draw with the matrix set in updateTransform
        // instead of fitting the image itself.
        setScaleType(ScaleType.MATRIX);
        mShadePaint.setColor(0x99000000);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2f);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(final ScaleGestureDetector detector) {
                // Example: mScale 4 and a factor of 1.5 give 6, which is clamped to 5; zooming out
                // stops at 1, the size that just covers the viewport.
                mScale = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                updateTransform();
                return true;
            }
        });
    }

    public void setImageURI(@NonNull final Uri uri, @Nullable final RequestListener<Bitmap> listener) {
        BitmapLoader.createUsing(this).load(uri, this, listener);
    }

    @Override
    public void setImageDrawable(@Nullable final Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor sets an XML src before this class's fields exist.
        if (mTransform != null) {
            resetToOriginal();
        }
    }

    public boolean hasBitmap() {
        return getBitmap() != null;
    }

    /**
     * Width over height of the viewport; 0 gives the image's own ratio.
     */
    public void setViewportRatio(final float ratio) {
        mViewportRatio = ratio;
        updateTransform();
    }

    /**
     * Width over height of the viewport as shown.
     */
    public float getAspectRatio() {
        // Before layout the viewport is empty, so the ratio it will get is returned instead.
        return mViewport.height() > 0 ? mViewport.width() / mViewport.height() : effectiveRatio();
    }

    public float getBitmapRotation() {
        return mBitmapRotation;
    }

    /**
     * Turns the image a quarter turn clockwise.
     */
    public void rotateBitmap() {
        // Only 0, 90, 180 and 270 occur, and 270 + 90 wraps to 0. Pan and zoom are kept, and
        // updateTransform re-clamps the pan for the new shape.
        mBitmapRotation = (mBitmapRotation + 90f) % 360f;
        updateTransform();
    }

    /**
     * Undoes the user's turns, zoom and panning.
     */
    public void resetToOriginal() {
        mBitmapRotation = 0f;
        mScale = 1f;
        mOffset.set(0f, 0f);
        updateTransform();
    }

    /**
     * The part of the image under the viewport, at the image's resolution; null with no image.
     */
    @WorkerThread
    @Nullable
    public Bitmap crop() {
        final Bitmap source = getBitmap();
        if (source == null || mViewport.isEmpty()) {
            return null;
        }
        // This is the same view-per-image scale that updateTransform uses, so dividing by it maps
        // one image pixel to one output pixel.
        final float pixelScale = coverScale(source) * mScale;
        // Example: a 4000x3000 bitmap in a 1080x1080 viewport has a cover scale of 0.36, so at
        // mScale 1 the output is 1080 / 0.36 = 3000 pixels square. The max with 1 keeps both sizes
        // positive.
        final Bitmap output = Bitmap.createBitmap(
                Math.max(1, Math.round(mViewport.width() / pixelScale)),
                Math.max(1, Math.round(mViewport.height() / pixelScale)),
                Bitmap.Config.ARGB_8888);
        // Copies the view matrix, moves the viewport's top-left corner to the origin and undoes
        // the scale, so the canvas receives exactly the viewport's content at image resolution.
        final Matrix matrix = new Matrix(mTransform);
        matrix.postTranslate(-mViewport.left, -mViewport.top);
        matrix.postScale(1f / pixelScale, 1f / pixelScale);
        // Filtering smooths the bitmap wherever the turn or scale resamples it.
        new Canvas(output).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return output;
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The viewport depends on the view size, so the viewport and the pan limits are recomputed
        // here.
        updateTransform();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Every event goes to the pinch detector first; its onScale callback updates the zoom.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouch.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with one finger and no pinch in progress. The last touch is still
                // updated, so the next one-finger move does not jump.
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    mOffset.offset(event.getX() - mLastTouch.x, event.getY() - mLastTouch.y);
                    updateTransform();
                }
                mLastTouch.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen goes on panning from where it is.
                final int remaining = event.getActionIndex() == 0 ? 1 : 0;
                mLastTouch.set(event.getX(remaining), event.getY(remaining));
                break;
            default:
                break;
        }
        // All events are consumed so that the rest of the gesture keeps arriving.
        return true;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // There is nothing to shade before the first layout.
        if (mViewport.isEmpty()) {
            return;
        }
        final float w = getWidth();
        final float h = getHeight();
        // Four bands around the viewport (top, bottom, left, right) shade the rest of the view,
        // then the border is stroked on the viewport edge.
        canvas.drawRect(0, 0, w, mViewport.top, mShadePaint);
        canvas.drawRect(0, mViewport.bottom, w, h, mShadePaint);
        canvas.drawRect(0, mViewport.top, mViewport.left, mViewport.bottom, mShadePaint);
        canvas.drawRect(mViewport.right, mViewport.top, w, mViewport.bottom, mShadePaint);
        canvas.drawRect(mViewport, mBorderPaint);
    }

    @Nullable
    private Bitmap getBitmap() {
        final Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    private boolean isQuarterTurned() {
        // True for 90 and 270, where the bitmap's width and height swap on screen.
        return ((int) (mBitmapRotation / 90f)) % 2 != 0;
    }

    private float effectiveRatio() {
        if (mViewportRatio > 0) {
            return mViewportRatio;
        }
        final Bitmap bitmap = getBitmap();
        // Without a usable bitmap, a square viewport is used.
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return 1f;
        }
        // Example: a 4000x3000 bitmap turned by 90 gives 3000 / 4000 = 0.75.
        return isQuarterTurned()
                ? (float) bitmap.getHeight() / bitmap.getWidth()
                : (float) bitmap.getWidth() / bitmap.getHeight();
    }

    /**
     * View pixels per image pixel at which the turned image just covers the viewport.
     */
    private float coverScale(@NonNull final Bitmap source) {
        final float width = isQuarterTurned() ? source.getHeight() : source.getWidth();
        final float height = isQuarterTurned() ? source.getWidth() : source.getHeight();
        // The larger of the two ratios makes both sides at least fill the viewport. Example:
        // 4000x3000 in 1080x1080 gives max(0.27, 0.36) = 0.36, so the height fits and the width
        // overflows.
        return Math.max(mViewport.width() / width, mViewport.height() / height);
    }

    private void updateTransform() {
        final float w = getWidth();
        final float h = getHeight();
        if (w > 0 && h > 0) {
            final float ratio = effectiveRatio();
            // Picks the widest frame of the ratio that fits. Example: a 1080x1920 view with ratio
            // 1 gives a frame 1080 wide and 1080 high, with its top at (1920 - 1080) / 2 = 420.
            final float viewportWidth = Math.min(w, h * ratio);
            final float viewportHeight = viewportWidth / ratio;
            mViewport.set((w - viewportWidth) / 2f, (h - viewportHeight) / 2f,
                    (w + viewportWidth) / 2f, (h + viewportHeight) / 2f);
        }
        final Bitmap source = getBitmap();
        // With no bitmap or no size yet, the matrix is left as it was.
        if (source != null && !mViewport.isEmpty()) {
            final float pixelScale = coverScale(source) * mScale;
            final float shownWidth = (isQuarterTurned() ? source.getHeight() : source.getWidth()) * pixelScale;
            final float shownHeight = (isQuarterTurned() ? source.getWidth() : source.getHeight()) * pixelScale;
            // The image may move only as far as it still covers the viewport.
            final float maxX = (shownWidth - mViewport.width()) / 2f;
            // Continuing the example, a shown size of 1440x1080 in a 1080x1080 viewport gives maxX
            // 180 and maxY 0, so only horizontal panning is possible.
            final float maxY = (shownHeight - mViewport.height()) / 2f;
            mOffset.set(Math.max(-maxX, Math.min(maxX, mOffset.x)), Math.max(-maxY, Math.min(maxY, mOffset.y)));
            // Order matters: centre the bitmap on the origin, turn it about its centre, scale it,
            // then place its centre at the viewport centre plus the pan.
            mTransform.reset();
            mTransform.postTranslate(-source.getWidth() / 2f, -source.getHeight() / 2f);
            mTransform.postRotate(mBitmapRotation);
            mTransform.postScale(pixelScale, pixelScale);
            mTransform.postTranslate(mViewport.centerX() + mOffset.x, mViewport.centerY() + mOffset.y);
            setImageMatrix(mTransform);
        }
        // Redraws the shading even when only the viewport has moved.
        invalidate();
    }
}
