/*
 * A FrameLayout editing surface that holds movable artwork and text overlays as child views, keeps
 * them in a list whose order is their stacking order, and tracks one selected overlay through an
 * Rx relay. Touches go through onTouchEvent, which hit-tests overlays topmost first, drags the
 * selected one, feeds pinch and rotation detectors, and drives a scale handle that sits at the
 * selected overlay's rotated corner. The add methods size and place each overlay, then call
 * addOverlay and focusOverlay, which update the list, the child views, the handle and the
 * selection together. Overlay geometry and styling are packed into BPCanvasData on save and
 * rebuilt through the same add methods on restore. configureCanvas must run before pinch or
 * rotation gestures take effect.
 */
package com.prineno.editor.canvas

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorlano.daggie.injector
import com.lorlano.daggie.optional.None
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.rxrelay.optionalPropertyDelegate
import com.prineno.R
import com.prineno.api.models.OverlayType
import com.prineno.config.Font
import com.prineno.config.Fonts
import com.prineno.editor.Alignment
import com.prineno.editor.ArtworkOverlay
import com.prineno.editor.DEFAULT_SHADOW_OFFSET_ARTWORK
import com.prineno.editor.DEFAULT_SHADOW_OFFSET_TEXT
import com.prineno.editor.OverlayCommon
import com.prineno.editor.ScaleHandle
import com.prineno.editor.TextOverlay
import com.prineno.kotlin.marginLayoutParams

import io.reactivex.Observable

import javax.inject.Inject

import org.slf4j.LoggerFactory

/**
 * Editing canvas for artwork and text overlays; the overlays list and the child views are kept in
 * the same order, so the last list entry is both drawn on top and hit-tested first.
 */
class BPCanvas @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Callbacks to the host, all called on the main thread from touch handling or from the add and
     * remove methods.
     */
    interface BPCanvasCommunicator {
        fun onOverlayAdded()
        fun onOverlayRemoved()
        /**
         * Receives the number of taps counted before tapRunnable ran, so a quick double tap on an
         * overlay arrives as a single call with 2.
         */
        fun onOverlayPressedUp(tapCount: Int)
        fun onClick(touchPoint: PointF)
    }

    /**
     * Logs touch events and colour changes that arrive without a usable selection.
     */
    private val log = LoggerFactory.getLogger(javaClass.name)

    /**
     * Main-thread handler used only to post and cancel tapRunnable.
     */
    private val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Both detectors stay null until configureCanvas runs, and onTouchEvent calls them with ?. so
     * gestures are skipped before then.
     */
    private var scaleDetector: ScaleGestureDetector? = null
    private var rotationDetector: RotationGestureDetector? = null

    /**
     * Optional listener; every call to it is null-safe, so the canvas works without one.
     */
    var canvasCommunicator: BPCanvasCommunicator? = null

    /**
     * Filled by the injector call in init; reloadCanvasData uses it to turn a saved font key back
     * into a Font.
     */
    @Inject
    lateinit var fonts: Fonts

    /**
     * Last state read in onRestoreInstanceState, rebuilt into overlays by reloadCanvasData.
     */
    private var canvasData: BPCanvasData? = null

    /**
     * Z-order from bottom to top; every add, remove and reorder updates it together with the
     * matching child view.
     */
    private val overlays = mutableListOf<OverlayCommon>()
    /**
     * Starts at None and replays the current selection to each new subscriber; selectedOverlay
     * reads and writes through it, so every assignment is emitted.
     */
    private val selectedOverlayRelay = BehaviorRelay.createDefault<Optional<OverlayCommon>>(None)
    var selectedOverlay: OverlayCommon? by selectedOverlayRelay.optionalPropertyDelegate()
    /**
     * Returns a copy, so callers cannot change the canvas list through it.
     */
    val allOverlays get() = overlays.toList()

    /**
     * hide() exposes the stream without letting subscribers push values into the relay.
     */
    fun selectedOverlay(): Observable<Optional<OverlayCommon>> = this.selectedOverlayRelay.hide()
    /**
     * Pixel distance from the down point past which a gesture stops counting as a tap.
     */
    private val minimumDragDistance =
        resources.getDimensionPixelSize(R.dimen.minimum_drag_distance)
    private val artworkOverlayPadding =
        resources.getDimensionPixelSize(R.dimen.artwork_overlay_vertical_padding)
    /**
     * Milliseconds to wait for further taps before reporting the tap count on an overlay.
     */
    private val tapDelay = 300L

    /**
     * Counts down events until tapRunnable reports and clears it; switching to a different overlay
     * restarts it.
     */
    private var tapCount = 0
    /**
     * All the -1 values are sentinels meaning no baseline yet, so the next event records a
     * position or angle instead of applying a jump.
     */
    private var initialDragX = -1f
    private var initialDragY = -1f
    private var lastDragX = -1f
    private var lastDragY = -1f
    private var lastRotationAngle = -1f
    /**
     * Set on a down event that hit no overlay and no scale handle; decides on up between
     * deselecting and reporting a click.
     */
    private var tapDownWasOffOverlay = false
    private var tapDownTime = -1L
    private var wasTap = false

    /**
     * Drag handle for scaling and rotating the selected overlay; it is added as a child on first
     * focus and kept above all overlays.
     */
    private val scaleHandle = ScaleHandle(context)
    /**
     * Reports the accumulated tap count and clears it, so the next tap starts a fresh count.
     */
    private val tapRunnable = Runnable {
        canvasCommunicator?.onOverlayPressedUp(tapCount)
        tapCount = 0
    }

    /**
     * Rebuilt from the measured size on each read, so it is 0 by 0 before the first measure pass.
     */
    private val canvasSize: Point
        get() {
            return Point(measuredWidth, measuredHeight)
        }

    /**
     * Injects fonts, draws in a software layer, and turns off child and padding clipping so
     * children may draw past their own bounds and into the padding.
     */
    init {
        scaleHandle.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        context.injector.inject(this)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Reads white when nothing is selected or when the selected artwork has its colour wheel
     * disabled; writes skip such artwork and only log when there is no selection.
     */
    var selectedColor: Int
        get() {
            selectedOverlay?.let {
                if (it is ArtworkOverlay && it.colorWheelDisabled) {
                    return Color.WHITE
                } else {
                    return it.color
                }
            }
            return Color.WHITE
        }
        set(value) {
            selectedOverlay?.let {
                // A text overlay casts to null here, and null != true, so text always takes the
                // colour.
                if ((it as? ArtworkOverlay)?.colorWheelDisabled != true) {
                    it.color = value
                }
            } ?: log.error("color wheel pressed but no selected overlay")
        }

    /**
     * Defaults to black with no selection; the setter logs instead of failing when nothing is
     * selected.
     */
    var selectedShadowColor: Int
        get() {
            return selectedOverlay?.shadowColor ?: Color.BLACK
        }
        set(value) {
            selectedOverlay?.let {
                it.shadowColor = value
            } ?: log.error("color wheel pressed but no selected overlay")
        }

    /**
     * Saves one BPCanvasOverlayDetails per overlay in stacking order, plus the selected index, in
     * a Bundle next to the superclass state.
     */
    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val state = Bundle()
        val bpDetails = ArrayList<BPCanvasOverlayDetails>(overlays.size)
        val it = overlays.iterator()
        while (it.hasNext()) {
            val common = it.next()
            // Anything that is not ArtworkOverlay is saved as TEXT, so the restore path rebuilds
            // it with addText.
            val type =
                if (common is ArtworkOverlay) {
                    OverlayType.ARTWORK
                } else {
                    OverlayType.TEXT
                }
            // Artwork saves imageScale and text saves overlayScale in the same scale slot;
            // artwork-only fields default to false or 0 for text.
            bpDetails.add(
                BPCanvasOverlayDetails(
                    type,
                    common.value,
                    common.extra,
                    (common as? ArtworkOverlay)?.colorWheelDisabled ?: false,
                    (common as? ArtworkOverlay)?.flippable ?: false,
                    common.rotation,
                    if (common is ArtworkOverlay) common.imageScale else common.overlayScale,
                    (common as? ArtworkOverlay)?.baseWidth ?: 0,
                    (common as? ArtworkOverlay)?.baseHeight ?: 0,
                    common.width,
                    common.height,
                    common.left,
                    common.top,
                    common.alignment.ordinal,
                    common.color,
                    common.shouldShowShadow,
                    common.shadowBlurRadius,
                    common.shadowColor,
                    common.shadowOpacity,
                    common.shadowXOffset,
                    common.shadowYOffset
                )
            )
        }
        // indexOf gives -1 when nothing is selected, and on restore no loop index equals -1, so
        // nothing is selected again.
        val selectedIndex = overlays.indexOf(selectedOverlay)
        val canvasData = BPCanvasData(bpDetails, selectedIndex)
        state.putParcelable("superState", superState)
        state.putParcelable("canvasData", canvasData)
        return state
    }

    /**
     * A non-Bundle state goes to the superclass unchanged and leaves canvasData as it was before
     * the reload.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        var superState = state
        if (state is Bundle) {
            superState = state.getParcelable("superState")
            canvasData = state.getParcelable("canvasData")
        }
        reloadCanvasData()
        super.onRestoreInstanceState(superState)
    }

    /**
     * Rebuilds every overlay from canvasData, in saved order, through the public add methods so
     * sizing and focus follow the normal path.
     */
    private fun reloadCanvasData() {
        overlays.clear()
        // This also detaches the scale handle; focusOverlay re-adds it when the saved selection is
        // restored.
        removeAllViews()

        // With no saved data the canvas is simply left empty.
        val data = canvasData ?: return

        val selectedIndex = data.selectedOverlayIndex
        for (i in data.overlays.indices) {
            val bpDetails = data.overlays[i]
            when (bpDetails.type) {
                OverlayType.ARTWORK -> {
                    // A saved width and height above 0 bypass auto-sizing, and saved offsets
                    // replace the centring sentinel.
                    addArtwork(
                        Uri.parse(bpDetails.value), bpDetails.extra ?: "",
                        disableColorWheel = bpDetails.colorWheelDisabled,
                        flippable = bpDetails.flippable,
                        selected = i == selectedIndex,
                        rotationAngle = bpDetails.rotationAngle,
                        scale = bpDetails.scale,
                        currentWidth = bpDetails.currentWidth,
                        currentHeight = bpDetails.currentHeight,
                        top = bpDetails.currentTopOffset,
                        left = bpDetails.currentLeftOffset,
                        color = bpDetails.color,
                        desiredWidth = bpDetails.desiredWidth,
                        desiredHeight = bpDetails.desiredHeight,
                        shouldShowShadow = bpDetails.shouldShowShadow,
                        shadowRadius = bpDetails.shadowRadius,
                        shadowColor = bpDetails.shadowColor,
                        shadowOpacity = bpDetails.shadowOpacity,
                        shadowOffsetWidth = bpDetails.shadowOffsetWidth,
                        shadowOffsetHeight = bpDetails.shadowOffsetHeight)
                }
                OverlayType.TEXT -> {
                    // For text the saved extra is a font key; a null extra gives a null font, and
                    // scaleToFill is set to true for restored text.
                    addText(
                        text = bpDetails.value,
                        selected = i == selectedIndex,
                        font = bpDetails.extra?.let { fonts.getFont(it) },
                        rotationAngle = bpDetails.rotationAngle,
                        scale = bpDetails.scale,
                        currentWidth = bpDetails.currentWidth,
                        currentHeight = bpDetails.currentHeight,
                        top = bpDetails.currentTopOffset,
                        left = bpDetails.currentLeftOffset,
                        color = bpDetails.color,
                        alignmentIndex = bpDetails.alignmentIndex,
                        scaleToFill = true,
                        shouldShowShadow = bpDetails.shouldShowShadow,
                        shadowRadius = bpDetails.shadowRadius,
                        shadowColor = bpDetails.shadowColor,
                        shadowOpacity = bpDetails.shadowOpacity,
                        shadowOffsetWidth = bpDetails.shadowOffsetWidth,
                        shadowOffsetHeight = bpDetails.shadowOffsetHeight)
                }
                OverlayType.CUTOUT -> {
                    throw NotImplementedError()
                }
            }
        }
    }

    /**
     * Creates the pinch and rotation detectors; onTouchEvent only feeds them while an overlay is
     * selected and the scale handle is not being dragged.
     */
    fun configureCanvas() {

        scaleDetector = ScaleGestureDetector(this.context, object : ScaleGestureDetector.OnScaleGestureListener {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // Returning false, including when there is no selection, tells
                // ScaleGestureDetector the step was not consumed, so it keeps measuring from the
                // previous accepted span.
                return selectedOverlay != null && processPinch(detector.scaleFactor, selectedOverlay!!)
            }

            // Static layout mode is turned on for the whole pinch and cleared on ACTION_UP; with
            // no selection the gesture is refused.
            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                return selectedOverlay?.let {
                    selectedOverlay!!.isStaticLayoutMode = true
                    processPinch(detector.scaleFactor, selectedOverlay!!)
                } ?: false
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                selectedOverlay?.let {
                    processPinch(detector.scaleFactor, selectedOverlay!!)
                }
            }
        })

        // The rotation listener applies only the change since the last callback; the first
        // callback after a reset just records the angle.
        rotationDetector =
                this.let { RotationGestureDetector(object : RotationGestureDetector.OnRotationGestureListener {
                    override fun onRotation(rotationDetector: RotationGestureDetector) {
                        if (selectedOverlay != null && !scaleHandle.isScaling) {
                            val angle = rotationDetector.getAngle()
                            if (lastRotationAngle == -1f) {
                                lastRotationAngle = angle
                                return
                            }
                            // Example: with a stored angle of 30 and a new angle of 35, the
                            // overlay turns by 5 degrees and 35 becomes the new baseline.
                            val angleDiff = angle - lastRotationAngle
                            selectedOverlay!!.let {
                                selectedOverlay!!.rotation = selectedOverlay!!.getRotation() + angleDiff
                            }
                            updateScaleHandle(selectedOverlay!!)

                            lastRotationAngle = angle
                        }
                    }
                }, this)}
    }

    /**
     * Scales the overlay by scaleFactor, keeps its centre fixed, and moves the scale handle;
     * returns false without scaling once the overlay is at the small or large limit.
     */
    private fun processPinch(scaleFactor: Float, it: OverlayCommon): Boolean {
        val currentLayoutParams = (it.getLayoutParams() as LayoutParams)
        // Shrinking stops once the width is at 50 px or less, and the tap state is cleared with
        // it.
        if (currentLayoutParams.width <= 50 && !(scaleFactor >= 1)) {
            lastDragX = -1f
            lastDragY = -1f
            tapDownWasOffOverlay = false
            tapDownTime = -1L
            return false
        } else if (currentLayoutParams.width > measuredWidth * 10 && scaleFactor > 1) {
            lastDragX = -1f
            lastDragY = -1f
            return false
        }
        val initialWidth = currentLayoutParams.width
        val initialHeight = currentLayoutParams.height
        it.scaleOverlayBy(scaleFactor)
        if (it is TextOverlay) {
            // Text width limits are set again after scaling, before its new size is measured.
            it.maxWidth = getTextOverlayMaxWidth()
        }
        // Keep the overlay centred while its size changes
        val desiredDimensions = it.getDesiredDimensions()
        // Half the size change moves the margins the other way. Example: width 200 growing to 240
        // moves leftMargin by -20, so both edges move 20 px.
        currentLayoutParams.leftMargin = currentLayoutParams.leftMargin + ((initialWidth - desiredDimensions.x) / 2.0).toInt()
        currentLayoutParams.topMargin = currentLayoutParams.topMargin + ((initialHeight - desiredDimensions.y) / 2.0).toInt()
        currentLayoutParams.width = desiredDimensions.x.toInt()
        currentLayoutParams.height = desiredDimensions.y.toInt()
        it.setLayoutParams(currentLayoutParams)
        // Clearing the drag baseline keeps the next ACTION_MOVE from treating the pinch as a drag
        // jump.
        lastDragX = -1f
        lastDragY = -1f
        updateScaleHandle(it)
        return true
    }

    /**
     * Handles a move while the scale handle is held: the handle angle becomes the overlay rotation
     * and the handle's scale factor goes through processPinch.
     */
    private fun processScaleModeMove(ev: MotionEvent): Boolean {
        if (!validateMotionEvent(ev)) {
            return false
        }
        val angle = scaleHandle.getAngle(PointF(ev.x, ev.y))
        selectedOverlay?.let {
            selectedOverlay!!.setRotation(angle)
            val scaleFactor: Float = scaleHandle.getScaleFactor(PointF(ev.x, ev.y))
            processPinch(scaleFactor, selectedOverlay!!)
            updateScaleHandle(selectedOverlay!!)
            return true
        }
        return false
    }

    /**
     * Hit test that also works for rotated views: the touch point is turned back by the view's
     * rotation around its centre and then checked against the unrotated box.
     */
    private fun isWithinViewBounds(view: View, xPoint: Int, yPoint: Int): Boolean {
        // Hidden or gone views never count as hit, so overlays hidden by setOverlaysVisible cannot
        // be picked by touch.
        if (view.visibility != View.VISIBLE) {
            return false
        }
        // getX and getY include translation, so the box is where the view is drawn, not only its
        // layout position.
        val viewX = view.getX()
        val viewY = view.getY()
        val viewRight = viewX + view.getWidth()
        val viewBottom = viewY + view.getHeight()
        val px = viewX + view.width / 2
        val py = viewY + view.height / 2
        // Undo the view's rotation on the touch point before testing it against the unrotated bounds
        val matrix = Matrix()
        matrix.setRotate(view.getRotation(), px, py)
        val sourceMatrix = Matrix()
        matrix.invert(sourceMatrix)

        val pts = floatArrayOf(xPoint.toFloat(), yPoint.toFloat(), viewRight, viewBottom)
        sourceMatrix.mapPoints(pts)
        val unrotatedTouchX = pts[0]
        val unrotatedTouchY = pts[1]
        // Edges count as inside.
        return !(unrotatedTouchY < viewY || unrotatedTouchY > viewBottom || unrotatedTouchX < viewX || unrotatedTouchX > viewRight)
    }

    // Snaps to the nearest multiple of 90 degrees when within 10 degrees of it
    private fun snapAngle(angle: Float): Float {
        // Example: 83 rounds to 90 and is within 10, so it becomes 90; 75 also rounds to 90 but is
        // 15 away and stays 75; -8 snaps to 0.
        val nearest = Math.round(angle / 90f) * 90f
        if (Math.abs(angle - nearest) <= 10f) {
            return nearest
        }
        return angle
    }

    /**
     * Handles one gesture for the whole canvas and always returns true after a valid event, so
     * every later event of the gesture arrives here.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!validateMotionEvent(ev)) {
            log.error("invalid motion event, ignoring: {}", ev)
            return false
        }

        // Detectors are fed only when there is something to transform and the handle is not
        // already driving it; the catch makes an event they reject end processing as unhandled.
        if (selectedOverlay != null && !scaleHandle.isScaling) {
            try {
                scaleDetector?.onTouchEvent(ev)
                rotationDetector?.onTouchEvent(ev)
            } catch (e: IllegalArgumentException) {
                log.error("invalid motion event", e)
                return false
            }
        }

        // Plain action comparisons are used, so secondary pointer down and up events fall into the
        // last branch, which only resets the drag baseline.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            wasTap = true
            initialDragX = ev.x
            initialDragY = ev.y
            lastDragX = initialDragX
            lastDragY = initialDragY
            tapDownTime = System.currentTimeMillis()
            val rawX = ev.x.toInt()
            val rawY = ev.y.toInt()
            var onOverlay = true

            // A down on the handle starts handle scaling around the overlay centre taken from its
            // margins, with the touch and current rotation as the start point.
            if (isWithinViewBounds(scaleHandle, rawX, rawY) && selectedOverlay != null) {
                scaleHandle.show()

                val currentLayoutParams = (selectedOverlay!!.getLayoutParams() as LayoutParams)
                val overlayCentre = PointF(
                        (currentLayoutParams.leftMargin + currentLayoutParams.width / 2).toFloat(),
                        (currentLayoutParams.topMargin + currentLayoutParams.height / 2).toFloat())
                val touchCoord = PointF(rawX.toFloat(), rawY.toFloat())
                scaleHandle.setScalingCentre(overlayCentre, touchCoord, selectedOverlay!!.getRotation())
                selectedOverlay!!.isStaticLayoutMode = true
            } else {
                // Otherwise overlays are hit-tested from the top of the stack down and the first
                // hit wins.
                scaleHandle.clearScalingCenter()
                var i = overlays.size - 1
                while (i >= 0) {
                    val common = overlays[i]
                    if (isWithinViewBounds(common as View, ev.x.toInt(), ev.y.toInt())) {
                        // A different overlay under the finger becomes selected and moves to the
                        // end of the list and the front of the views; touching the already
                        // selected one keeps the count and baselines.
                        if (common !== selectedOverlay) {
                            tapCount = 0
                            // focusOverlay always returns true, so the reorder happens on every
                            // switch.
                            if (focusOverlay(common)) {
                                overlays.removeAt(i)
                                overlays.add(common)
                                selectedOverlay!!.bringToFront()
                            }
                            lastDragX = -1f
                            lastDragY = -1f
                            lastRotationAngle = -1f
                        }
                        break
                    }
                    i--
                }
                // The loop ends at -1 only when no overlay was hit; a handle touch keeps onOverlay
                // true.
                onOverlay = i >= 0
            }
            // Counted for every down event; tapRunnable or the up handling clears it.
            tapCount++
            tapDownWasOffOverlay = !onOverlay
            // The handle is raised again because a reorder above may have put an overlay over it.
            scaleHandle.bringToFront()
            if (selectedOverlay != null) {
                scaleHandle.show()
            }
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            // While the handle holds a scaling centre, moves scale and rotate instead of dragging.
            if (scaleHandle.isScaling) {
                return processScaleModeMove(ev)
            } else {
                val rawX = ev.x
                val rawY = ev.y
                // Any move with a selection drags it, even when the finger went down away from the
                // overlay.
                if (selectedOverlay != null) {
                    // The first move after a reset only records a baseline, so there is no jump
                    // after a pinch or extra pointer.
                    if (lastDragX == -1f) {
                        lastDragX = rawX
                        lastDragY = rawY
                    } else {
                        val dx = rawX - lastDragX
                        val dy = rawY - lastDragY
                        val currentLayoutParams = selectedOverlay!!.getLayoutParams() as LayoutParams
                        // Deltas are truncated to whole pixels before being added to the margins.
                        currentLayoutParams.leftMargin = currentLayoutParams.leftMargin + dx.toInt()
                        currentLayoutParams.topMargin = currentLayoutParams.topMargin + dy.toInt()
                        selectedOverlay!!.setLayoutParams(currentLayoutParams)
                        updateScaleHandle(selectedOverlay!!)
                        lastDragX = rawX
                        lastDragY = rawY
                    }
                    // Leaving a square of minimumDragDistance around the down point makes the
                    // gesture a drag for the rest of its events.
                    if (Math.abs(rawX - initialDragX) > minimumDragDistance || Math.abs(rawY - initialDragY) > minimumDragDistance) {
                        wasTap = false
                    }
                }
            }
        } else if (ev.action == MotionEvent.ACTION_UP) {
            // Ends the gesture: clears baselines, leaves static layout mode, hides the handle
            // after a delay and snaps the rotation.
            lastDragX = -1f
            lastDragY = -1f
            initialDragX = -1f
            initialDragY = -1f
            selectedOverlay?.let {
                selectedOverlay!!.isStaticLayoutMode = false
            }
            scaleHandle.clearScalingCenter()
            scaleHandle.hideDelayed()
            if (selectedOverlay != null) {
                // Snap happens only on release, so rotation stays free while the fingers are down.
                selectedOverlay!!.setRotation(snapAngle(selectedOverlay!!.getRotation()))
                updateScaleHandle(selectedOverlay!!)
            }
            lastRotationAngle = -1f
            val tapDownDuration = System.currentTimeMillis() - tapDownTime
            // Only applies when the down missed every overlay, a down time was recorded and
            // something is selected.
            if (tapDownWasOffOverlay &&
                tapDownTime > 0 &&
                selectedOverlay != null) {
                // A release within 200 ms without dragging that also lands on no overlay
                // deselects; a slower or dragging release only clears the tap count.
                if (tapDownDuration < 200 &&
                    wasTap) {
                    var i = overlays.size - 1
                    while (i >= 0) {
                        if (isWithinViewBounds(overlays[i], ev.x.toInt(), ev.y.toInt())) {
                            break
                        }
                        i--
                    }
                    if (i < 0) {
                        focusOverlay(null)
                    }
                } else {
                    tapCount = 0
                }
            }
            // A tap that started off every overlay goes to onClick, shifted by this view's left
            // and top into parent coordinates.
            if (tapDownWasOffOverlay &&
                wasTap && tapCount > 0) {
                canvasCommunicator?.onClick(PointF(left + ev.x, top + ev.y))
            } else {
                // Any pending report is cancelled first, so taps within tapDelay add up. Example:
                // two quick taps on one overlay give counts 1 then 2, and only one report with 2
                // is sent.
                uiHandler.removeCallbacks(tapRunnable)
                // The delay applies only to a counted tap with overlays present; otherwise the
                // report is posted at once.
                val delay = if (wasTap && tapCount > 0 && overlays.isNotEmpty()) {
                    tapDelay
                } else {
                    0L
                }

                uiHandler.postDelayed(tapRunnable, delay)
            }
            wasTap = false
            tapDownWasOffOverlay = false
            tapDownTime = -1L
        } else {
            lastDragX = -1f
            lastDragY = -1f
        }
        return true
    }

    /**
     * Each child added through this overload pushes the scale handle back to the top of the
     * drawing order.
     */
    override fun addView(child: View) {
        super.addView(child)
        scaleHandle.bringToFront()
    }

    /**
     * Builds an artwork overlay, applies its shadow settings and places it; Int.MIN_VALUE for top
     * or left means centre on that axis, and a width or height of 0 means size it automatically.
     */
    fun addArtwork(
        svgUri: Uri,
        nameKey: String,
        desiredWidth: Int,
        desiredHeight: Int,
        disableColorWheel: Boolean,
        flippable: Boolean,
        selected: Boolean,
        rotationAngle: Float = 0f,
        scale: Float = 1f,
        currentWidth: Int = 0,
        currentHeight: Int = 0,
        top: Int = Int.MIN_VALUE,
        left: Int = Int.MIN_VALUE,
        color: Int = Color.WHITE,
        shouldShowShadow: Boolean = false,
        shadowRadius: Float = 0f,
        shadowColor: Int = Color.BLACK,
        shadowOpacity: Float = 0.5f,
        shadowOffsetWidth: Float = DEFAULT_SHADOW_OFFSET_ARTWORK,
        shadowOffsetHeight: Float = DEFAULT_SHADOW_OFFSET_ARTWORK) {

        val artworkOverlay = ArtworkOverlay(this.context, svgUri, nameKey, color, disableColorWheel, flippable, desiredWidth, desiredHeight)
        artworkOverlay.shouldShowShadow = shouldShowShadow
        artworkOverlay.shadowBlurRadius = shadowRadius
        artworkOverlay.shadowColor = shadowColor
        artworkOverlay.shadowOpacity = shadowOpacity
        artworkOverlay.shadowXOffset = shadowOffsetWidth
        artworkOverlay.shadowYOffset = shadowOffsetHeight
        addArtworkOverlay(
            artworkOverlay,
            selected,
            rotationAngle,
            scale,
            currentWidth,
            currentHeight,
            top,
            left)
    }

    /**
     * Sizes and places artwork, then adds it; selected decides whether it also takes focus.
     */
    private fun addArtworkOverlay(
        artworkOverlay: ArtworkOverlay,
        selected: Boolean,
        rotationAngle: Float = 0f,
        scale: Float = 1f,
        currentWidth: Int = 0,
        currentHeight: Int = 0,
        currentTopOffset: Int = Int.MIN_VALUE,
        currentLeftOffset: Int = Int.MIN_VALUE
    ) {
        val canvasSize = canvasSize
        var width: Int
        var height: Int
        val currentDesiredAspect = artworkOverlay.desiredAspect
        // Saved sizes are used only when both are positive; otherwise both are computed.
        if (currentWidth > 0 && currentHeight > 0) {
            width = currentWidth
            height = currentHeight
        } else {
            // Start at a fraction of the canvas width and shrink until the height fits the canvas
            width = (canvasSize.x / 2.5f).toInt()
            height = (width * currentDesiredAspect).toInt()
            // Starts at 1 or less; the loop lowers scaler by 5% each pass and multiplies width by
            // it, so the shrink speeds up: 400, 380, 342 when baseWidth is at least 400.
            var scaler = minOf(1f, width.toFloat() / artworkOverlay.baseWidth)
            // The width > 0 check ends the loop even when nothing fits, such as on an unmeasured 0
            // by 0 canvas.
            while (height > canvasSize.y - artworkOverlayPadding && width > 0) {
                scaler *= 0.95f
                width = (width * scaler).toInt()
                height = (width * currentDesiredAspect).toInt()
            }
        }

        artworkOverlay.rotation = rotationAngle
        artworkOverlay.imageScale = scale
        val layoutParamss = LayoutParams(width, height)
        // Left and top are centred on the canvas unless a real offset was passed.
        layoutParamss.leftMargin = if (currentLeftOffset == Int.MIN_VALUE) {
            (canvasSize.x / 2.0 - width / 2.0).toInt()
        } else {
            currentLeftOffset
        }
        layoutParamss.topMargin = if (currentTopOffset == Int.MIN_VALUE) {
            (canvasSize.y / 2.0 - height / 2.0).toInt()
        } else {
            currentTopOffset
        }
        addOverlay(artworkOverlay, layoutParamss)
        setOverlayFocus(artworkOverlay, selected)
    }

    /**
     * Puts an artwork overlay back to white, scale 1, default shadow, rotation 0 and an auto size
     * centred on the canvas, selected; the host gets onOverlayRemoved and then onOverlayAdded.
     */
    fun resetArtworkOverlay(overlay: ArtworkOverlay) {
        removeOverlay(overlay)
        overlay.color = Color.WHITE
        overlay.imageScale = 1f
        overlay.setShadowDefaults()
        addArtworkOverlay(overlay, true)
    }

    /**
     * Selects the first text overlay whose value equals defaultString exactly and returns false;
     * with no match adds a new selected text overlay and returns true.
     */
    fun addTextIfNecessary(
        defaultString: String,
        color: Int = Color.WHITE,
        shadowColor: Int = Color.BLACK
    ): Boolean {
        val textOverlays = mutableListOf<TextOverlay>()
        for (v in overlays) {
            if (v is TextOverlay) {
                textOverlays.add(v)
            }
        }
        textOverlays.forEach {
            // ignoreCase is false, so a match must have the same case.
            if (it.value.equals(defaultString, false)) {
                focusOverlay(it)
                return false
            }
        }
        addText(defaultString, true, color = color, shadowColor = shadowColor)
        return true
    }

    /**
     * Canvas width minus the horizontal padding on each side; for example 1080 with 32 px padding
     * gives 1016.
     */
    private fun getTextOverlayMaxWidth(): Int {
        return canvasSize.x - 2 * resources.getDimensionPixelSize(R.dimen.text_overlay_horizontal_padding)
    }

    /**
     * Builds a text overlay and adds it; unlike artwork, a missing top puts it at the top edge
     * rather than centred vertically, while a missing left still centres it.
     */
    fun addText(
        text: String?,
        selected: Boolean,
        font: Font? = null,
        rotationAngle: Float = 0f,
        scale: Float = 1f,
        currentWidth: Int = 0,
        currentHeight: Int = 0,
        top: Int = Int.MIN_VALUE,
        left: Int = Int.MIN_VALUE,
        color: Int = Color.WHITE,
        alignmentIndex: Int = Alignment.CENTER.ordinal,
        scaleToFill: Boolean = false,
        shouldShowShadow: Boolean = false,
        shadowRadius: Float = 0f,
        shadowColor: Int = Color.BLACK,
        shadowOpacity: Float = 0.8f,
        shadowOffsetWidth: Float = DEFAULT_SHADOW_OFFSET_TEXT,
        shadowOffsetHeight: Float = DEFAULT_SHADOW_OFFSET_TEXT
    ) {

        val textOverlay = TextOverlay(this.context, text, color, alignmentIndex, font)
        textOverlay.shouldShowShadow = shouldShowShadow
        textOverlay.shadowBlurRadius = shadowRadius
        textOverlay.shadowColor = shadowColor
        textOverlay.shadowOpacity = shadowOpacity
        textOverlay.shadowXOffset = shadowOffsetWidth
        textOverlay.shadowYOffset = shadowOffsetHeight
        // Scale is applied first so that fitting to a saved width starts from the saved scale.
        textOverlay.scaleOverlayBy(scale)

        if (currentWidth > 0) {
            textOverlay.updateScaleToFitRatio(currentWidth.toFloat(), scaleToFill)
        }
        textOverlay.maxWidth = getTextOverlayMaxWidth()
        textOverlay.rotation = rotationAngle
        val width: Float
        val height: Float
        // Even with a saved height, the height is measured again for the saved width.
        if (currentWidth > 0 && currentHeight > 0) {
            width = currentWidth.toFloat()
            height = textOverlay.getDesiredHeight(width, true).toFloat()
        } else {
            val desiredDimens = textOverlay.getDesiredDimensions()
            width = desiredDimens.x
            height = desiredDimens.y
        }
        val layoutParamss = LayoutParams(
                width.toInt(),
                height.toInt())
        if (left != Int.MIN_VALUE) {
            layoutParamss.leftMargin = left
        } else {
            layoutParamss.leftMargin = (canvasSize.x / 2.0 - width / 2.0).toInt()
        }
        if (top != Int.MIN_VALUE) {
            layoutParamss.topMargin = top
        } else {
            layoutParamss.topMargin = 0
        }
        addOverlay(textOverlay, layoutParamss)
        setOverlayFocus(textOverlay, selected)
    }

    /**
     * Every overlay is added through here: it joins the top of the list, becomes a child view
     * above the others, is forced to lay out and is reported to the host.
     */
    private fun addOverlay(
        overlay: OverlayCommon,
        layoutParams: ViewGroup.LayoutParams
    ) {
        overlay.layoutParams = layoutParams
        overlays.add(overlay)
        addView(overlay as View)
        overlay.forceLayout()
        overlay.requestLayout()
        canvasCommunicator?.onOverlayAdded()
    }

    private fun setOverlayFocus(overlay: OverlayCommon, selected: Boolean) {
        if (selected) {
            focusOverlay(overlay)
        }
    }

    /**
     * Moves the selection, or clears it for null; the handle is attached if needed, placed on the
     * overlay and hidden after a delay, or hidden at once when clearing. Always returns true.
     */
    private fun focusOverlay(overlay: OverlayCommon?): Boolean {
        overlay?.let {
            // The handle has no parent at first and after reloadCanvasData removes all views.
            if (scaleHandle.getParent() == null) {
                addView(scaleHandle)
            }
            scaleHandle.hideDelayed()
            updateScaleHandle(overlay)
        } ?: scaleHandle.hide()
        // The assignment goes through the relay, so subscribers see each focus change, including
        // repeats of the same overlay.
        selectedOverlay = overlay
        return true
    }

    /**
     * The overlays list moves with the child views, so the saved creation keeps the layer order.
     */
    fun moveSelectedOverlayUp() {
        selectedOverlay?.let { selectedOverlay ->
            overlays.remove(selectedOverlay)
            overlays.add(selectedOverlay)
            selectedOverlay as View
            // Removing and re-adding through the addView override puts the view last among the
            // children, matching its new place at the end of the list.
            removeView(selectedOverlay)
            addView(selectedOverlay)
            scaleHandle.bringToFront()
        }
    }

    /**
     * Moves the selected overlay to the bottom of both the list and the child views.
     */
    fun moveSelectedOverlayDown() {
        selectedOverlay?.let { selectedOverlay ->
            overlays.remove(selectedOverlay)
            overlays.add(0, selectedOverlay)
            selectedOverlay as View
            removeView(selectedOverlay)
            // This overload skips the addView override, so the handle is raised by hand on the
            // next line.
            addView(selectedOverlay, 0)
            scaleHandle.bringToFront()
        }
    }

    /**
     * Puts the scale handle just outside the overlay's top-right corner and turns that point
     * around the overlay centre by its rotation.
     */
    private fun updateScaleHandle(overlay: OverlayCommon) {
        val marginLayoutParams = overlay.marginLayoutParams
        val iconOffset = scaleHandle.iconSize / 2
        val rect = RectF(
            marginLayoutParams.leftMargin.toFloat(),
            marginLayoutParams.topMargin.toFloat(),
            (marginLayoutParams.leftMargin + marginLayoutParams.width).toFloat(),
            (marginLayoutParams.topMargin + marginLayoutParams.height).toFloat()
        )
        // Despite its name this is the rectangle centre, which is the pivot for the rotation.
        val bottomRight = PointF(
            rect.centerX(),
            rect.centerY()
        )
        // Example: rect 100,100 to 300,200 with iconSize 40 and iconPadding 8 gives an offset of
        // 20 and a point at 316,112; at rotation 0 the handle margins become 296,92.
        val topRight = PointF(
            rect.right + iconOffset - scaleHandle.iconPadding / 2,
            rect.top + iconOffset - scaleHandle.iconPadding
        )
        val rotatedCorner =
            getRotatedPoint(
                bottomRight.x,
                bottomRight.y,
                topRight.x,
                topRight.y,
                overlay.getRotation()
            )
        val layoutParams = scaleHandle.layoutParams as LayoutParams
        layoutParams.leftMargin = rotatedCorner.x - iconOffset
        layoutParams.topMargin = rotatedCorner.y - iconOffset
        scaleHandle.layoutParams = layoutParams
    }

    /**
     * Turns a point by angle degrees about px,py with a Matrix and cuts the result to whole
     * pixels.
     */
    private fun getRotatedPoint(
        px: Float,
        py: Float,
        inX: Float,
        inY: Float,
        angle: Float
    ): Point {
        val matrix = Matrix()
        matrix.setRotate(angle, px, py)
        val pts = floatArrayOf(inX, inY)
        matrix.mapPoints(pts)
        return Point(pts[0].toInt(), pts[1].toInt())
    }

    /**
     * Removes every overlay view and clears the selection; the handle stays attached but hidden,
     * and the host gets no onOverlayRemoved calls.
     */
    fun reset() {
        for (overlay in overlays) {
            removeView(overlay as View)
        }
        overlays.clear()
        focusOverlay(null)
    }

    /**
     * Has no effect unless a text overlay is selected.
     */
    fun fontSelected(font: Font) {
        val textOverlay = selectedOverlay as? TextOverlay ?: return
        textOverlay.font = font
        remeasureTextSize(textOverlay)
    }

    /**
     * Has no effect unless a text overlay is selected; the overlay is measured again after the new
     * text is set.
     */
    fun textChanged(text: String?) {
        val textOverlay = selectedOverlay as? TextOverlay ?: return
        textOverlay.updateText(text)
        remeasureTextSize(textOverlay)
    }

    /**
     * Resizes text to its new measured size while keeping its horizontal centre and top edge, so
     * the text grows downward. Example: width 300 to 360 moves leftMargin by -30.
     */
    private fun remeasureTextSize(textOverlay: TextOverlay) {
        textOverlay.maxWidth = getTextOverlayMaxWidth()
        val desiredDimensions = textOverlay.getDesiredDimensions()
        val params = textOverlay.getLayoutParams() as LayoutParams
        val initialWidth = params.width
        params.leftMargin = params.leftMargin + ((initialWidth - desiredDimensions.x) / 2.0).toInt()
        params.width = desiredDimensions.x.toInt()
        params.height = desiredDimensions.y.toInt()
        textOverlay.setLayoutParams(params)
        updateScaleHandle(textOverlay)
    }

    /**
     * Always returns true, because focusOverlay does.
     */
    fun unselectOverlay(): Boolean {
        return focusOverlay(null)
    }

    /**
     * The host is told only when the overlay was in the list, but the view is removed either way.
     */
    fun removeOverlay(overlay: OverlayCommon) {
        if (overlays.remove(overlay)) {
            canvasCommunicator?.onOverlayRemoved()
        }
        removeView(overlay as View)
        // Removing another overlay keeps the current selection, and focusOverlay places the handle
        // on it again.
        val nextFocusedOverlay = if (overlay == selectedOverlay) {
            null
        } else {
            selectedOverlay
        }
        focusOverlay(nextFocusedOverlay)
    }

    /**
     * GONE overlays take no space and fail the hit test, but an overlay that stays selected can
     * still be dragged.
     */
    fun setOverlaysVisible(visible: Boolean) {
        for (overlay in overlays) {
            (overlay as View).visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Rejects events whose acting pointer has no valid index; findPointerIndex returns -1 for an
     * unknown id, and an index at or past pointerCount also fails.
     */
    private fun validateMotionEvent(ev: MotionEvent): Boolean {
        val actionIndex = ev.actionIndex
        val pointerCount = ev.pointerCount
        val pointerId0 = ev.getPointerId(actionIndex)
        val pointerIndex0 = ev.findPointerIndex(pointerId0)
        if (pointerIndex0 < 0 || pointerCount - 1 < pointerIndex0) {
            return false
        }
        return true
    }
}
