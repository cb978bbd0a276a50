/*
 * Drives the cropping screen. It loads one image URI into cropView and lets the user rotate, flip,
 * reset, zoom and pick an aspect ratio. It then crops, caches the result and either opens the
 * editor or returns the crop to the calling activity. selectedAspectRatio is the shared state:
 * picker items, the reset button and the image load all write to it, and the subscription made in
 * onStart pushes each value into cropView. When the image request names a collage cell,
 * updateCollageLayout places cropView over that cell or, in zoom mode, stretches it between the
 * toolbar and the aspect list.
 */
package com.prineno.crop

import android.graphics.Color
import android.net.Uri
import androidx.core.os.bundleOf
import com.prineno.collage.collage1x1
import com.prineno.images.ImageRequest
import com.prineno.widget.AspectRatio
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorlano.daggie.Injector
import com.lorlano.daggie.optional.toOptional
import com.lorlano.daggie.optional.value
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.binding.ListBindingAdapter
import com.lorlano.poweradapters.recyclerview.toDebugRecyclerAdapter
import com.lorlano.rxjava.attached
import com.lorlano.rxjava.takeWhile
import com.prineno.R
import com.prineno.SpringFragment
import com.prineno.editor.editorActivityIntent
import com.prineno.images.cacheImage
import com.prineno.kotlin.round
import com.prineno.kotlin.setCompoundDrawables
import com.prineno.kotlin.toast
import com.prineno.transition.TotsieTransition
import com.prineno.widget.AspectRatioView
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import kotlinx.android.synthetic.main.fragment_crop.view.*
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private const val ANIMATION_DURATION_MILLIS = 350L
private const val SHOW_ANIMATION_DELAY_MILLIS = 300L

/**
 * Nineteen fixed choices: SQUARE, then nine ratios each given in both orders. After a successful
 * load, loadImage copies them into the picker behind the bitmap's own ratio.
 */
internal val ASPECTS = listOf(
        AspectRatio.SQUARE,
        AspectRatio(6f, 4f), AspectRatio(4f, 6f),
        AspectRatio(7f, 5f), AspectRatio(5f, 7f),
        AspectRatio(10f, 8f), AspectRatio(8f, 10f),
        AspectRatio(5f, 3f), AspectRatio(3f, 5f),
        AspectRatio(4f, 3f), AspectRatio(3f, 4f),
        AspectRatio(6f, 5f), AspectRatio(5f, 6f),
        AspectRatio(16f, 9f), AspectRatio(9f, 16f),
        AspectRatio(3f, 1f), AspectRatio(1f, 3f),
        AspectRatio(2f, 1f), AspectRatio(1f, 2f)
)

private const val ARG_SELECTED_IMAGE_URI = "selectedImageUri"
private const val ARG_SHARED_IMAGE_URI = "sharedImageUri"
private const val ARG_IMAGE_REQUEST = "imageRequest"
private const val ARG_CROPPED_IMAGE = "croppedImage"

/**
 * Result extra key. It is the same string as ARG_CROPPED_IMAGE and as the literal key
 * onNextButtonClick writes.
 */
const val EXTRA_CROPPED_IMAGE = "croppedImage"

/**
 * Stores all four values in the arguments bundle, nulls included. The lazy getters in CropFragment
 * read them back under the same keys.
 */
fun cropFragment(
    selectedImageUri: Uri? = null,
    sharedImageUri: Uri? = null,
    imageRequest: ImageRequest?,
    croppedImage: CroppedImage? = null
) = CropFragment().apply {
    // Comparing the two null checks rejects both "neither URI" and "both URIs", so exactly one URI
    // reaches the bundle.
    if ((selectedImageUri != null) == (sharedImageUri != null)) {
        throw IllegalArgumentException(
                "Cannot open cropper without either a selected or shared Uri")
    } else {
        arguments = bundleOf(ARG_SELECTED_IMAGE_URI to selectedImageUri,
                             ARG_SHARED_IMAGE_URI to sharedImageUri,
                             ARG_IMAGE_REQUEST to imageRequest,
                             ARG_CROPPED_IMAGE to croppedImage)
    }
}

/**
 * True when the request is null, has no collage, or its collage equals collage1x1. Only a
 * different collage makes it false.
 */
internal fun ImageRequest?.isSingleImage(): Boolean =
    !(this != null && collage != null && collage != collage1x1)

/**
 * Scales red, green and blue by factor and keeps alpha unchanged. Each channel is rounded and
 * capped at 255, so a factor above 1 cannot overflow. For example, a channel of 200 at 0.85
 * becomes 170.
 */
internal fun darken(color: Int, factor: Float): Int {
    val a = Color.alpha(color)
    val r = Math.round(Color.red(color) * factor)
    val g = Math.round(Color.green(color) * factor)
    val b = Math.round(Color.blue(color) * factor)
    return Color.argb(a, Math.min(r, 255), Math.min(g, 255), Math.min(b, 255))
}

@Suppress("RedundantVisibilityModifier")
public class CropFragment : SpringFragment(R.layout.fragment_crop) {

    private val log: Logger = LoggerFactory.getLogger(CropFragment::class.java.name)

    /**
     * Each getter dereferences arguments with !!, so it must not run before arguments are set.
     * cropFragment sets them at construction.
     */
    private val selectedImageUri: Uri? by lazy { arguments!!.getParcelable<Uri>("selectedImageUri") }
    private val sharedImageUri: Uri? by lazy { arguments!!.getParcelable<Uri>("sharedImageUri") }
    private val imageRequest: ImageRequest? by lazy { arguments!!.getParcelable<ImageRequest>("imageRequest") }
    private val croppedImage: CroppedImage? by lazy { arguments!!.getParcelable<CroppedImage>("croppedImage") }

    /**
     * Starts at SQUARE and replays its latest value to each new subscriber. This lets the onStart
     * subscription and every bound picker item pick up the current choice immediately.
     */
    internal val selectedAspectRatio : BehaviorRelay<AspectRatio> = BehaviorRelay.createDefault(AspectRatio.SQUARE)

    /**
     * Two ratios match when their factors agree to three decimals and, if the item's original flag
     * is false, the compared ratio's flag is also false. A click publishes the item. The
     * subscription updates the item's selected state on later values for as long as
     * takeWhile(attached()) lets it run.
     */
    private val aspectBinder = binder<AspectRatio, AspectRatioView>(R.layout.crop_aspect_ratio_item) { _, item, _ ->
        fun isSelected(aspectRatio: AspectRatio) =
                aspectRatio.factor.round(3) == item.factor.round(3) && (item.original || !aspectRatio.original)

        selectedAspectRatio.takeWhile(attached()).subscribe { aspectRatio ->
            isSelected = isSelected(aspectRatio)
        }
        aspectRatio = item
        setOnClickListener { selectedAspectRatio.accept(item) }
        isSelected = isSelected(item)
    }

    /**
     * The observer acts only on a real change. It swaps the zoom button's icon and label, then
     * reruns updateCollageLayout so the collage and cropView follow the new mode.
     */
    private var zoom by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            with (requireView().zoomButton) {
                setCompoundDrawables(top = if (newValue) R.drawable.ic_zoom_out else R.drawable.ic_zoom_in)
                setText(if (newValue) R.string.zoom_out_short else R.string.zoom_in)
            }
            updateCollageLayout()
        }
    }

    /**
     * The ratio the reset button restores. It is set in onViewCreated and may be replaced by the
     * bitmap's own ratio in loadImage.
     */
    internal var defaultAspectRatio: AspectRatio = AspectRatio.SQUARE

    /**
     * Prefers the selected URI over the shared one. It throws if neither exists, which
     * cropFragment's check rules out.
     */
    private val imageUri get() = selectedImageUri ?: sharedImageUri ?: throw IllegalStateException()

    override fun inject(injector: Injector) {
        injector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().backingImageView.setUri(imageRequest?.backingImageUri)

        // apply image request aspect ratio, if it exists
        val aspectRatio = imageRequest?.aspectRatio
        // Priority is the request's ratio, then the ratio saved with a previous crop, then SQUARE.
        // Publishing it at once lets the onStart subscription apply it.
        defaultAspectRatio = aspectRatio ?: croppedImage?.croppedAspectRatio ?: AspectRatio.SQUARE
        selectedAspectRatio.accept(defaultAspectRatio)

        // ensure collage is set to correct size
        imageRequest?.run {
            // Copies the collage geometry so that getTargetRect and getMeasuredRect in
            // updateCollageLayout work on the request's layout. A missing collage gives no rects,
            // and the border colour is darkened to 85%.
            requireView().collageContainerLayout.layoutRects = collage?.rootElement?.rects ?: emptyList()
            requireView().collageContainerLayout.aspectRatio = collageAspectRatio
            collageBorderWidth?.let { requireView().collageContainerLayout.borderWidth = it }
            collageBorderColor?.let { requireView().collageContainerLayout.borderColor = darken(it, 0.85f) }
        }

        requireView().collageContainerLayout.removeOverlayCanvas()

        requireView().toolbar.run {
            setTitle(R.string.crop)
            setNavigationIcon(R.drawable.ic_close)
            setNavigationOnClickListener {
                activity?.finish()
            }
        }

        // -1 when there is no request. A negative value skips the cell positioning in
        // updateCollageLayout.
        val cellIndex = imageRequest?.cellIndex ?: -1

        requireView().aspectRatioButton.run {
            // Shown only for single images, and only when the request fixes no ratio or targets no
            // cell. A tap toggles the aspect list and the button's selected state under one
            // animated transition.
            isVisible = imageRequest.isSingleImage() && (aspectRatio == null || cellIndex < 0)
            setOnClickListener {
                TransitionManager.beginDelayedTransition(requireView().cropFragmentLayout,
                        TotsieTransition())

                requireView().aspectRecyclerView.run {
                    isVisible = !isVisible
                }
                requireView().aspectRatioButton.isSelected = !requireView().aspectRatioButton.isSelected
            }
        }

        requireView().resetButton.setOnClickListener {
            springView(it)
            // Resets the crop view and re-selects the default ratio, which may be the bitmap's
            // ratio if loadImage replaced it.
            requireView().cropView.resetToOriginal()
            selectedAspectRatio.accept(defaultAspectRatio)
        }

        requireView().rotateButton.setOnClickListener {
            springView(it)
            requireView().cropView.rotateBitmap()
        }

        requireView().flipButton.setOnClickListener {
            springView(it)
            requireView().cropView.flipBitmap()
        }

        requireView().zoomButton.run {
            setOnClickListener {
                zoom = !zoom
            }
            // Zoom is offered only for collage requests, where cropView sits over one cell.
            isGone = imageRequest.isSingleImage()
        }

        // Runs last, after defaultAspectRatio and all listeners exist, because the success path
        // can replace the default and publish a new ratio.
        loadImage()
    }

    override fun onStart() {
        super.onStart()
        // AutoDispose disposes this at the lifecycle event matching onStart, which is onStop. Each
        // start therefore subscribes again and reapplies the current ratio to cropView.
        selectedAspectRatio
                .`as`(AutoDispose.autoDisposable<AspectRatio>(AndroidLifecycleScopeProvider.from(this)))
                .subscribe { aspectRatio ->
                    requireView().cropView?.setAspectRatio(aspectRatio.factor)
                }
    }

    private fun loadImage() {
        // Does nothing when cropView already reports a bitmap for this URI. Otherwise both image
        // views drop to alpha 0 and the progress view shows until hideProgressView fades them
        // back.
        if (!requireView().cropView.hasBitmap(imageUri)) {
            showProgressView()
            requireView().cropView.alpha = 0f
            requireView().backingImageView.alpha = 0f
            // Wraps Glide's callback in a Single. A failure that comes without an exception
            // becomes a GlideException with a fixed message. Both callbacks return false, so Glide
            // still delivers to its target. A 500 ms delay and a switch to the main thread follow,
            // and the subscriber is disposed when the view lifecycle reaches ON_DESTROY.
            Single.create<BitmapResult> { emitter ->
                requireView().cropView.setImageURI(imageUri, object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            isFirstResource: Boolean
                    ): Boolean {
                        emitter.onError(e ?: GlideException("Unknown error loading bitmap"))
                        return false
                    }

                    override fun onResourceReady(
                            resource: Bitmap,
                            model: Any?,
                            target: Target<Bitmap>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                    ): Boolean {
                        emitter.onSuccess(BitmapResult(resource))
                        return false
                    }
                })
            }.delay(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable<BitmapResult>(
                            AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                    .subscribe({ result ->
                        requireView().cropView.cropData = croppedImage?.croppedData
                        // Runs after cropData has been restored from croppedImage. A null
                        // croppedImage gives rotation 0 and scale 1 through the setter. The
                        // collage is laid out before the views fade in.
                        updateCollageLayout()
                        hideProgressView()
                        // With a bitmap, the list becomes the bitmap's own ratio first and then
                        // ASPECTS. Without one it stays empty and the picker shows nothing.
                        val aspectRatios = mutableListOf<AspectRatio>()
                        result.bitmap?.let { bitmap ->
                            aspectRatios.addAll(ASPECTS)
                            // Built from height first and then width, with true as the third
                            // argument.
                            val defaultAspectRatio = AspectRatio(bitmap.height, bitmap.width, true)
                            // Replaces the default and the selection only for a request with no
                            // cell whose ratio differs from the bitmap's at three decimals. For
                            // example, a request factor of 1.000 with a bitmap factor of 1.500
                            // switches both to the bitmap ratio.
                            if (imageRequest != null && imageRequest!!.cellIndex < 0 && imageRequest!!.aspectRatio != null
                                    && defaultAspectRatio.factor.round(3) != imageRequest!!.aspectRatio!!.factor.round(3)) {
                                this.defaultAspectRatio = defaultAspectRatio
                                selectedAspectRatio.accept(defaultAspectRatio)
                            }
                            // This is an exact float comparison. Only a factor of exactly 1f drops
                            // SQUARE before the bitmap ratio is inserted at index 0.
                            if (defaultAspectRatio.factor == 1f) {
                                aspectRatios.remove(AspectRatio.SQUARE)
                            }
                            aspectRatios.add(0, defaultAspectRatio)
                        }
                        requireView().aspectRecyclerView.run {
                            adapter = ListBindingAdapter(aspectBinder, aspectRatios.toList()).toDebugRecyclerAdapter()
                        }
                        requireView().toolbar.run {
                            // The Done menu is inflated only after a successful load, so cropping
                            // cannot start before a bitmap is shown. Every menu click is consumed,
                            // but only the done item crops.
                            inflateMenu(R.menu.crop)
                            setOnMenuItemClickListener {
                                if (it.itemId == R.id.done) {
                                    onNextButtonClick()
                                }
                                true
                            }
                        }
                    }, { e ->
                        log.error("Error loading bitmap", e)
                        // A failed load aborts the screen: hideProgressView(true) shows a toast
                        // and finishes the activity.
                        hideProgressView(true)
                    })
        }
    }

    /**
     * Sizes the backing image to the collage's target rect and hides it and the collage in zoom
     * mode. It is called after the load and on every zoom change.
     */
    internal fun updateCollageLayout() {
        val rect = requireView().collageContainerLayout.getTargetRect()
        requireView().backingImageView.run {
            isVisible = !zoom
            layoutParams = layoutParams.apply {
                height = rect.height().toInt()
                width = rect.width().toInt()
            }
        }

        requireView().collageContainerLayout.run {
            isVisible = !zoom
        }

        imageRequest?.run {
            // For a cell request, cropView takes the cell's measured size and is pinned to the
            // collage's top-start corner, offset by the cell's top and left. In zoom mode its size
            // becomes 0, so its four constraints to the toolbar, the aspect list and the parent
            // set its size instead.
            if (cellIndex >= 0) {
                val measuredRect = requireView().collageContainerLayout.getMeasuredRect(cellIndex)
                requireView().cropView.run {
                    layoutParams = layoutParams.apply {
                        width = if (zoom) 0 else measuredRect.width().toInt()
                        height = if (!zoom) measuredRect.height().toInt() else 0
                    }
                }

                // The set is cloned from the current layout and applied back, so only cropView's
                // connections change. Outside zoom, bottom and end are cleared so the fixed size
                // decides them.
                ConstraintSet().run {
                    clone(requireView().cropFragmentLayout)

                    if (zoom) {
                        connect(R.id.cropView, TOP, R.id.toolbar, BOTTOM, 0)
                        connect(R.id.cropView, BOTTOM, R.id.aspectRecyclerView, TOP, 0)
                        connect(R.id.cropView, START, PARENT_ID, START, 0)
                        connect(R.id.cropView, END, PARENT_ID, END, 0)
                    } else {
                        connect(R.id.cropView, TOP, R.id.collageContainerLayout, TOP, measuredRect.top.toInt())
                        clear(R.id.cropView, BOTTOM)
                        connect(R.id.cropView, START, R.id.collageContainerLayout, START, measuredRect.left.toInt())
                        clear(R.id.cropView, END)
                    }

                    applyTo(requireView().cropFragmentLayout)
                }
            }
        }
    }

    /**
     * Crops on the io scheduler, caches the bitmap and pairs the cached URI with the crop's ratio,
     * height first. After a 500 ms delay it returns to the main thread, and the chain is disposed
     * at ON_STOP.
     */
    internal fun onNextButtonClick() {
        showProgressView()
        // The activity is captured once so that both success branches can start from it, set a
        // result on it and finish it.
        val activity = activity ?: return
        val cropBitmap = Single.fromCallable {
            // crop() may return null. The optional carries that into flatMap, which turns it into
            // an IllegalStateException, so the error path runs.
            requireView().cropView.crop().toOptional()
        }.flatMap { cropBitmap ->
            val croppedBitmap = cropBitmap.value
                    ?: throw IllegalStateException("Cropped bitmap cannot be null")
            cacheImage(croppedBitmap).map {
                it to AspectRatio(croppedBitmap.height, croppedBitmap.width)
            }
        }.delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<Pair<Uri, AspectRatio>>(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_STOP)))
                .subscribe({ imageData ->
                    hideProgressView()
                    // Keeps the source URI, the cached crop, its ratio and the current cropData.
                    // CropData's setter can restore that state when this CroppedImage comes back
                    // in.
                    val croppedImage = CroppedImage(imageUri, imageData.first, imageData.second,
                            requireView().cropView.cropData)
                    // Shared images go on to the editor. Selected images return the crop and the
                    // original request as RESULT_OK. The activity finishes in both cases.
                    if (sharedImageUri != null) {
                        startActivity(editorActivityIntent(activity, croppedImage =  croppedImage))
                    } else {
                        val intent = Intent().apply {
                            putExtra("croppedImage", croppedImage)
                            putExtra("imageRequest", imageRequest)
                        }
                        activity.setResult(Activity.RESULT_OK, intent)
                    }
                    activity.finish()
                }, { e ->
                    log.error("Error cropping photo", e)
                    hideProgressView(true)
                })
    }

    /**
     * Fades the progress view in over 350 ms. It does not touch the image views.
     */
    private fun showProgressView() {
        requireView().progressView.animate()
                .alpha(1f)
                .setDuration(350L)
                .start()
    }

    /**
     * Always fades the progress view out. With abort, it shows a toast and finishes the activity.
     * Otherwise, after a 300 ms delay and over 350 ms, it fades the backing image to half opacity
     * and cropView to full, undoing the alpha 0 set in loadImage.
     */
    private fun hideProgressView(abort: Boolean = false) {
        requireView().progressView.animate()
                .alpha(0f)
                .setDuration(350L)
                .start()
        if (abort) {
            activity?.toast(R.string.unable_to_select_title)
            activity?.finish()
        } else {
            requireView().backingImageView.animate()
                    .alpha(0.5f)
                    .setStartDelay(300L)
                    .setDuration(350L)
                    .start()
            requireView().cropView.animate()
                    .alpha(1f)
                    .setStartDelay(300L)
                    .setDuration(350L)
                    .start()
        }
    }
}
