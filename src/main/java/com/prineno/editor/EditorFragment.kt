/*
 * Hosts the photo and collage editor. It takes the photo, collage layout, first cell image,
 * pending overlay and aspect ratio from its arguments, then draws the cell images with the
 * selected filter into a base bitmap that sits under the overlay canvas. Shared state lives in the
 * relays and in croppedImageMap, so an image, filter or size change flows through one Rx chain and
 * redraws the bitmap. Subscriptions made in onViewCreated end with the view, and those made in
 * onStart end at the matching stop. Saving runs onSavePhoto(Boolean), then onSavePhoto(), then
 * savePhoto, which renders, caches, queues an upload and opens the creation screen. Import and
 * crop screens report back through onActivityResult with request code 101.
 */
package com.prineno.editor

import com.melvolor.pics.widgets.ColorView
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.view.layoutChanges
import com.jakewharton.rxbinding2.widget.changes
import com.jakewharton.rxbinding2.widget.textChanges
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.lorlano.daggie.Injector
import com.lorlano.daggie.optional.None
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.filterPresent
import com.lorlano.daggie.optional.toOptional
import com.lorlano.daggie.optional.value
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.DataBindingAdapter
import com.lorlano.poweradapters.data.rxjava2.DiffStrategy
import com.lorlano.poweradapters.recyclerview.toDebugRecyclerAdapter
import com.lorlano.poweradapters.rxjava2.showOnlyWhile
import com.lorlano.rxjava.takeWhile
import com.prineno.R
import com.prineno.SpringFragment
import com.prineno.navigationStack
import com.prineno.api.models.Overlay
import com.prineno.api.models.OverlayType
import com.prineno.api.models.Photo
import com.prineno.api.models.toApiOverlayDetails
import com.prineno.cloudupload.CloudUploadManager
import com.prineno.cloudupload.PendingUpload
import com.prineno.collage.Collage
import com.prineno.collage.CollageLayoutView
import com.prineno.collage.collage1x1
import com.prineno.config.ColorWheel
import com.prineno.config.Filters
import com.prineno.config.Font
import com.prineno.config.Fonts
import com.prineno.creations.Creation
import com.prineno.creations.creationFragment
import com.prineno.crop.CroppedImage
import com.prineno.crop.cropActivityIntent
import com.prineno.data.DataManager
import com.prineno.editor.canvas.BPCanvas
import com.prineno.images.ImageRequest
import com.prineno.images.cacheImage
import com.prineno.images.importActivityIntent
import com.prineno.kotlin.clamp
import com.prineno.kotlin.highlightMatches
import com.prineno.rx.RxMap
import com.prineno.rx.started
import com.prineno.stickers.OnOverlayRequestedListener
import com.prineno.user.LoginManager
import com.prineno.widget.AspectRatio
import com.prineno.widget.ItemOffsetDecoration
import com.prineno.widget.supertooltips.ToolTip
import com.uber.autodispose.android.lifecycle.scope
import com.uber.autodispose.autoDisposable

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers.io

import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit.MILLISECONDS

import javax.inject.Inject

import jp.co.cyberagent.android.gpuimage.GPUImageFilter

import kotlin.math.max

import kotlinx.android.synthetic.main.fragment_editor.*

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.slf4j.LoggerFactory

class EditorFragment : SpringFragment(R.layout.fragment_editor) {

    /** The photo being edited. **Should be immutable.** */
    private var photo: Photo? = null
    /** Whether the photo being saved is to be a new photo. */
    internal var pendingSaveAsNew = false
    /**
     * Set in onCreate from the "collageLayout" argument, falling back to collage1x1. Many branches
     * compare it with collage1x1 using == to choose between single-cell and multi-cell behaviour.
     */
    private lateinit var collage: Collage
    /**
     * Added to the canvas on the first rendered base bitmap and then set back to null, so a later
     * re-render cannot add it twice.
     */
    private var pendingOverlay: Overlay? = null
    /** The aspect ratio of the projected collage image. May be "locked" in certain scenarios. */
    internal var collageAspectRatio: AspectRatio? = null
    /**
     * Set to true after the first base bitmap is delivered. Later re-renders (size, filter or
     * image changes) then skip restoreCloudOverlaysIfNecessary and do not duplicate the saved
     * overlays.
     */
    private var cloudOverlaysRestored = false

    /**
     * Receives the errors from rendering, filter loading, cropping and saving.
     */
    private val log = LoggerFactory.getLogger(EditorFragment::class.java.name)

    /**
     * Lazy because getString needs an attached context. Besides being the placeholder shown in
     * empty text overlays, it is compared by equality in showTextEntry and savePhoto to detect
     * text overlays the user never edited.
     */
    internal val doubleTapToEdit by lazy { getString(R.string.double_tap_to_edit) }
    /**
     * Formats the time to minute precision; savePhoto lowercases the result and uses it as the
     * upload's local ID.
     */
    private val localIdFormatter = DateTimeFormat.forPattern("dd-MM-yyyy-hhmma")!!
    /**
     * Lazy for the same reason as doubleTapToEdit; context!! throws if this is read before the
     * fragment is attached.
     */
    internal val highlightColor by lazy { ContextCompat.getColor(context!!, R.color.colorAccent) }

    /* Observables */
    internal val colorChangeRelay = BehaviorRelay.createDefault(Unit)
    /**
     * Colour given to newly added artwork and text overlays. setSelectedOverlay overwrites it with
     * the colour of whichever overlay gets selected, so new overlays inherit the last selected
     * colour.
     */
    internal val selectedOverlayColorRelay = BehaviorRelay.createDefault(-1)
    /**
     * Shadow colour given to new overlays; setSelectedOverlay updates it in the same way as the
     * overlay colour.
     */
    internal val selectedShadowColorRelay = BehaviorRelay.createDefault(Color.BLACK)
    /**
     * Each loader and binder receives the fragment itself, which gives it access to the relays
     * declared here.
     */
    private val colorData: Data<Selectable<Int>> = selectableObservableData(ColorDataLoader(this))
    private val colorBinder: Binder<Selectable<Int>, ColorView> = binder(R.layout.color_item, ColorBinder(this))
    private val shadowColorData: Data<Selectable<Int>> = selectableObservableData(ShadowColorDataLoader(this))
    private val shadowColorBinder: Binder<Selectable<Int>, ColorView> = binder(R.layout.color_item, ShadowColorBinder(this))
    /**
     * Drives the shadow panel: its subscription in onViewCreated sets visibility and seeds the
     * seek bar, and the seek bar subscription reads its value to decide which shadow property to
     * write.
     */
    private val shadowTabRelay = BehaviorRelay.createDefault(ShadowTab.OFF)
    private val filterBinder: Binder<Selectable<FilterItem>, ConstraintLayout> = binder(R.layout.filter_item, FilterBinder(this))
    /**
     * Keyed by cell index. onCreate puts one null entry per collage rect, and null means the cell
     * still needs an image. Emissions from asObservable() redraw the base bitmap, refresh the help
     * views and, for single-cell collages, update the aspect ratio.
     */
    private val croppedImageMap = RxMap<Int, CroppedImage?>()
    /** The currently selected [Tab], [Tab.NONE] if default should be selected. */
    internal val selectedTabRelay = BehaviorRelay.createDefault(Tab.NONE)
    /** If in a mode where one must select a cell from the collage (e.g. select an image for a cell). */
    internal val cellSelectModeRelay = BehaviorRelay.createDefault(CellSelectMode.NONE)
    /**
     * Emitted by setFont before it scrolls the font list.
     */
    internal val fontChangeRelay = BehaviorRelay.createDefault(Unit)
    private val fontData: Data<Selectable<Font>> = selectableObservableData(FontDataFunction(this))
    private val fontBinder: Binder<Selectable<Font>, View> = binder(R.layout.editor_font_item, FontBinder(this))
    /**
     * The fine-grained diff compares items by filter name and by thumbnail, so a redrawn thumbnail
     * updates only the rows that changed.
     */
    private val filterData: Data<Selectable<FilterItem>> =
        selectableObservableData(FilterDataLoader(this), DiffStrategy.FineGrained(FilterNameEquality, FilterThumbnailEquality))
    /**
     * cache() keeps the filter map from being loaded again for each subscriber, such as the
     * base-bitmap chain in onViewCreated.
     */
    internal val filtersSingle by lazy { filters.filters().cache() }
    /**
     * None means no filter. It is set from the photo's saved filter when a base bitmap is created,
     * each pick redraws the bitmap, and savePhoto reads its current value.
     */
    internal val selectedFilterRelay = BehaviorRelay.createDefault<Optional<FilterItem>>(None)
    /** Taken each time the filter set is changed to refresh the thumbnails in the filter list. */
    internal val refreshFilterTrigger = PublishRelay.create<Any>()!!

    /**
     * Filled by inject(); using any of these fields before injection throws an
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var cloudUploadManager: CloudUploadManager
    @Inject lateinit var loginManager: LoginManager
    @Inject lateinit var filters: Filters
    @Inject lateinit var fonts: Fonts
    @Inject lateinit var dataManager: DataManager
    @Inject lateinit var colorWheel: ColorWheel
    @Inject lateinit var inputMethodManager: InputMethodManager

    /** Local ID of the most recently queued upload, used to pick up its [Photo] once uploaded. */
    private var uploadId: String? = null

    /**
     * Looked up on every access rather than stored, so it always resolves against the current view
     * hierarchy; reading it without a view throws.
     */
    internal val bpCanvas: BPCanvas
        get() = collageContainerLayout.findViewById(R.id.overlayCanvas)

    /**
     * Every argument is read with arguments!!, so the fragment must be created with a Bundle, even
     * one without the optional keys.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photo = arguments!!.getParcelable("photo")
        collage = arguments!!.getParcelable("collageLayout") ?: collage1x1
        // Pre-fills the map so its size equals the cell count. For example, a layout with three
        // rects yields keys 0, 1 and 2, all null. Later code relies on that size to tell
        // single-cell from multi-cell and to detect empty cells.
        collage.rootElement.rects.forEachIndexed { index, _ ->
            croppedImageMap[index] = null
        }
        // Cell 0 takes the image passed in, if any; without one it stays null and the editor opens
        // in its "add an image" state.
        croppedImageMap[0] = arguments!!.getParcelable("croppedImage")
        pendingOverlay = arguments!!.getParcelable("overlay")
        // An explicit "collageAspect" argument wins. Otherwise the first image's cropped ratio is
        // used, and the value is null when neither exists.
        collageAspectRatio = arguments!!.getParcelable("collageAspect") ?: croppedImageMap[0]?.croppedAspectRatio
    }

    /**
     * Wires every view, control and relay subscription; each one is disposed when the view
     * lifecycle ends.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get the current Photo for overlay restoration
        loginManager.photos()
            .map { it to uploadId }
            .map(PhotoByLocalIdFinder)
            .filterPresent()
            .observeOn(mainThread())
            .autoDisposable(viewLifecycleOwner.scope())
            .subscribe { photo = it }

        /* Initialize aspect ratio */
        collageContainerLayout.aspectRatio = collageAspectRatio
        // The collage's rects give the container its cell geometry before any image is drawn.
        collageContainerLayout.layoutRects = collage.rootElement.rects
        // For a single cell, the container's ratio follows the current image and falls back to
        // SQUARE while the cell is empty. Constraints are reapplied on each emission, and each
        // call registers a new one-shot layout listener.
        croppedImageMap.asObservable()
            .observeOn(mainThread())
            .autoDisposable(viewLifecycleOwner.scope())
            .subscribe { croppedImages ->
                if (croppedImages.size == 1) {
                    // Only the single-cell case adjusts the ratio here; multi-cell collages keep
                    // the one set from collageAspectRatio.
                    collageContainerLayout.aspectRatio = croppedImages[0]?.croppedAspectRatio ?: AspectRatio.SQUARE
                }
                // Recomputes the container's placement, since a ratio change alters its measured
                // size.
                applyCanvasConstraints()
            }

        /* Configure collage communicator */
        collageContainerLayout.canvasCommunicator = EditorCanvasCommunicator(this)

        // Create base bitmap
        Observables.combineLatest(bpCanvas.layoutChanges(), filtersSingle.toObservable())
            .observeOn(mainThread())
            .map { (_, filters) -> Point(bpCanvas.width, bpCanvas.height) to filters }
            .filter { it.first.x != 0 && it.first.y != 0 }
            .distinctUntilChanged()
            .map { (desiredSize, filters) ->
                filters.entries.firstOrNull { it.key == photo?.filter }?.let {
                    // Pushed before the switchMap below subscribes to selectedFilterRelay, so the
                    // BehaviorRelay hands the photo's saved filter to that subscription as its
                    // first value.
                    selectedFilterRelay.accept(FilterItem(it.key, it.value).toOptional())
                }
                // Runs on the main thread; the size is known to be non-zero here, so
                // createBaseBitmap's require passes.
                createBaseBitmap(desiredSize.x, desiredSize.y)
            }
            .switchMap { baseBitmap ->
                selectedFilterRelay.map { baseBitmap to it }
            }
            .distinctUntilChanged()
            .switchMap { (baseBitmap, selectedFilterItem) ->
                croppedImageMap.asObservable().map { Triple(it, baseBitmap, selectedFilterItem) }
            }
            .observeOn(io())
            .switchMap { (croppedImages, baseBitmap, filterItemOptional) ->
                val drawBitmap = collageContainerLayout.drawToCanvas(
                    croppedImageMap = croppedImages,
                    bitmap = baseBitmap,
                    filter = filterItemOptional.value?.filter,
                    bitmapsOnly = true
                )
                // Indices of the cells still empty; for example, if cells 1 and 3 are null this
                // yields {1, 3}, which updateBaseBitmap receives to mark them.
                val needsSelection = croppedImages.filterValues { it == null }.keys
                Observable.just(drawBitmap to needsSelection)
            }
            .observeOn(mainThread())
            .autoDisposable(viewLifecycleOwner.scope())
            .subscribe({ (bitmap, needsSelection) ->
                // Add the overlay passed in with the arguments, if any.
                pendingOverlay?.let { addOverlay(it); pendingOverlay = null }

                // Restore the Cloud overlays if they weren't already
                restoreCloudOverlaysIfNecessary(photo)
                // Must follow the restore call: restoreCloudOverlaysIfNecessary checks this flag
                // is still false, so setting it first would skip the restore.
                cloudOverlaysRestored = true

                // Hands the drawn image and the empty cells to the container to display.
                collageContainerLayout.updateBaseBitmap(bitmap, needsSelection)
            }, { e ->
                // Catchall
                log.error("Error loading image", e)
                // Any error ends the whole chain, so the editor cannot recover; it shows a toast
                // and finishes the activity.
                baseActivity?.run {
                    errorToast(e)
                    finish()
                }
            })

        /* noImageHelpView */
        noImageHelpView.text = getString(R.string.start_creating_editor)
            .replace(". ", ".\n")
            .highlightMatches(getString(R.string.precious), highlightColor)

        /* Context/bottom bar */
        imageButton.setOnClickListener { selectTab(Tab.IMAGE) }
        // Like the other tab buttons, this goes through selectTab, which opens the importer
        // instead while a single-cell collage has no image.
        filterButton.setOnClickListener { selectTab(Tab.FILTER) }
        // Delegates to the host activity; nothing happens if it does not implement
        // OnOverlayRequestedListener.
        stickerButton.setOnClickListener { onOverlayRequested() }
        // addText returns whether a text overlay was added; only then is the colour list told to
        // re-evaluate.
        textButton.setOnClickListener { if (addText()) colorChangeRelay.accept(Unit) }
        // For single-cell collages this opens the crop screen directly; otherwise it enters
        // cell-select mode so the user picks a cell.
        cropButton.setOnClickListener { setCellSelectMode(CellSelectMode.CROP) }
        // Leaves any cell-select mode before opening the importer. No ImageRequest is passed, so
        // onActivityResult stores the result in cell 0.
        val onAddImageClicked = {
            cellSelectModeRelay.accept(CellSelectMode.NONE)
            startActivityForResult(importActivityIntent(context!!), 101)
        }
        addImageButton.setOnClickListener { onAddImageClicked() }
        swapButton.setOnClickListener { setCellSelectMode(CellSelectMode.SWAP) }
        // Cell-mode UI changes are delegated to CellSelectModeConsumer.
        cellSelectModeRelay.autoDisposable(viewLifecycleOwner.scope()).subscribe(CellSelectModeConsumer(this))
        // The border tab keeps the image button highlighted (see onStart) while showing the border
        // layout.
        bordersButton.setOnClickListener { selectTab(Tab.BORDER) }
        // The seek bar works in dp units; the subscription below converts them to pixels.
        borderWidthSeekBar.max =
          resources.getInteger(R.integer.editor_border_width_max_dp)
        // changes() also emits the current progress on subscribe, so the canvas border width
        // matches the seek bar straight away. The value is converted from dp to pixels; for
        // example, progress 4 at density 2.0 gives 8 px.
        borderWidthSeekBar.changes()
            .autoDisposable(viewLifecycleOwner.scope())
            .subscribe { width ->
                // Update canvas
                collageContainerLayout.borderWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    width.toFloat(),
                    resources.displayMetrics
                ).toInt()
                // Hide the color selection if there are no borders (as it's useless in this case)
                borderColorButton.isInvisible = width == 0
            }
        // Setting progress fires the subscription above. A saved photo's width is clamped into
        // 0..max, so an out-of-range stored value cannot break the seek bar. New edits use a
        // different default for single images and collages.
        borderWidthSeekBar.progress = photo?.run {
            borderWidth.toInt().clamp(0, borderWidthSeekBar.max)
        } ?: resources.getInteger(
            if (collage == collage1x1)
              R.integer.editor_border_width_single_default_dp
            else R.integer.editor_border_width_collage_default_dp
        )
        // The dismiss button is shown because the border colour wheel has no overlay selection to
        // close it.
        borderColorButton.setOnClickListener {
            showColorWheel(collageContainerLayout.borderColor, true)
        }
        // Restores the saved border colour; new edits keep the container's default.
        photo?.borderColor?.let {
            collageContainerLayout.borderColor = it
        }
        // Leaves the border tab for the image tab and closes the border colour wheel with it.
        dismissBordersButton.setOnClickListener {
            selectTab(Tab.IMAGE)
            colorWheelRecyclerView.isVisible = false
            dismissColorWheelButtonContainer.isVisible = false
        }
        dismissColorWheelButton.setOnClickListener {
            colorWheelRecyclerView.isVisible = false
            dismissColorWheelButtonContainer.isVisible = false
        }
        // Deselection flows back through selectedOverlay() in onStart and restores the core bottom
        // bar.
        dismissButton.setOnClickListener { bpCanvas.unselectOverlay() }
        // Does nothing when no overlay is selected.
        deleteButton.setOnClickListener {
            bpCanvas.selectedOverlay?.let {
                bpCanvas.removeOverlay(it)
            }
        }
        // Text is reset by removing the overlay and adding a fresh placeholder text, so its
        // content, font and styling are replaced rather than restored. Artwork is reset in place
        // by the canvas.
        resetButton.setOnClickListener {
            bpCanvas.selectedOverlay?.let { overlay ->
                when (overlay) {
                    is TextOverlay -> {
                        bpCanvas.removeOverlay(overlay)
                        addText()
                    }
                    is ArtworkOverlay -> {
                        bpCanvas.resetArtworkOverlay(overlay)
                    }
                }
            }
        }
        editButton.setOnClickListener { showTextEntry() }
        fontsButton.setOnClickListener {
            // Scrolls the font list to the selected text overlay's font, or to the top when there
            // is none.
            setFont((bpCanvas.selectedOverlay as? TextOverlay)?.font)
            fontSelectionLayout.isVisible = true
        }
        fontSelectionDismissButton.setOnClickListener { fontSelectionLayout.isVisible = false }
        // Cycles the selected overlay to its next alignment, then syncs the button icon and the
        // edit field's gravity.
        alignButton.setOnClickListener {
            bpCanvas.selectedOverlay?.let {
                it.setAlignment(it.alignment.nextAlignment())
                setAlignment(it.alignment)
            }
        }
        // An overlay at child index 0 can only move up; any other index moves down. The icon set
        // in onStart matches this choice.
        layerMoveButton.setOnClickListener {
            bpCanvas.selectedOverlay?.let { overlay ->
                if (bpCanvas.indexOfChild(overlay as View) == 0) {
                    bpCanvas.moveSelectedOverlayUp()
                } else {
                    bpCanvas.moveSelectedOverlayDown()
                }
            }
        }

        // The shadow tab state persists while the panel is hidden; setSelectedOverlay resets it on
        // each selection.
        shadowButton.setOnClickListener { shadowLayout.isVisible = true }
        shadowDismissButton.setOnClickListener { shadowLayout.isVisible = false }
        shadowOffButton.setOnClickListener { shadowTabRelay.accept(ShadowTab.OFF) }
        shadowBlurButton.setOnClickListener { shadowTabRelay.accept(ShadowTab.BLUR) }
        shadowOpacityButton.setOnClickListener { shadowTabRelay.accept(ShadowTab.OPACITY) }
        shadowWidthButton.setOnClickListener { shadowTabRelay.accept(ShadowTab.WIDTH) }
        shadowHeightButton.setOnClickListener { shadowTabRelay.accept(ShadowTab.HEIGHT) }
        // Turns the selected overlay's shadow on or off, shows or hides the controls, highlights
        // the active tab, and seeds the seek bar from the overlay's value as a percentage of its
        // range maximum. Setting progress also fires the seek bar subscription below, which writes
        // that value back.
        shadowTabRelay.autoDisposable(viewLifecycleOwner.scope())
          .subscribe {
              val selectedOverlay = bpCanvas.selectedOverlay
              selectedOverlay?.shouldShowShadow = it != ShadowTab.OFF
              shadowColorRecyclerView.isVisible = it != ShadowTab.OFF
              shadowSeekBar.isVisible = it != ShadowTab.OFF
              shadowSeekBarTextView.isVisible = it != ShadowTab.OFF
              shadowOffButton.isSelected = it == ShadowTab.OFF
              shadowBlurButton.isSelected = it == ShadowTab.BLUR
              shadowOpacityButton.isSelected = it == ShadowTab.OPACITY
              shadowWidthButton.isSelected = it == ShadowTab.WIDTH
              shadowHeightButton.isSelected = it == ShadowTab.HEIGHT
              // Without a selected overlay, the seek bar keeps its previous position.
              if (selectedOverlay != null) {
                  shadowSeekBar.progress = when (it) {
                      ShadowTab.BLUR -> {
                          // For example, a blur radius of half the range maximum gives fraction
                          // 0.5 and progress 50.
                          val fraction = selectedOverlay.shadowBlurRadius /
                            SHADOW_BLUR_RADIUS_RANGE.endInclusive.toFloat()
                          (100*fraction).toInt()
                      }
                      // Opacity is already a 0..1 fraction, so 0.8 becomes progress 80.
                      ShadowTab.OPACITY -> (100*selectedOverlay.shadowOpacity).toInt()
                      ShadowTab.WIDTH -> {
                          val fraction = selectedOverlay.shadowXOffset /
                            SHADOW_OFFSET_RANGE.endInclusive.toFloat()
                          (100*fraction).toInt()
                      }
                      ShadowTab.HEIGHT -> {
                          val fraction = selectedOverlay.shadowYOffset /
                            SHADOW_OFFSET_RANGE.endInclusive.toFloat()
                          (100*fraction).toInt()
                      }
                      else -> 0
                  }
              }
          }
        // switchMap re-subscribes to the seek bar on each tab change, so the tab and the seek bar
        // are always read together. The overlay comes from the latest selection, and the filter
        // drops events while nothing is selected.
        shadowTabRelay
            .switchMap { shadowSeekBar.changes().distinctUntilChanged() }
            .withLatestFrom(bpCanvas.selectedOverlay())
            .filter { option ->
                // Only valid if an overlay is selected. Serves as a cast.
                option.second.value != null
            }
            .map {
                // Safe to assert here, since the filter above removed empty selections.
                it.first to it.second.value!!
            }
            .autoDisposable(viewLifecycleOwner.scope())
            .subscribe { (progress, overlay) ->
                shadowTabRelay.value?.let {
                    // Progress is divided by 100 to reverse the ×100 used when seeding the seek
                    // bar.
                    val position = progress / 100f
                    // Each tab scales its range maximum by the position. For example, if a range
                    // ended at 20, progress 25 would give 5. OFF changes nothing.
                    when (it) {
                        ShadowTab.BLUR ->
                          overlay.shadowBlurRadius = SHADOW_BLUR_RADIUS_RANGE.endInclusive.toFloat() * position
                        ShadowTab.OPACITY ->
                          overlay.shadowOpacity = SHADOW_OPACITY_RANGE.endInclusive.toFloat() * position
                        ShadowTab.WIDTH ->
                          overlay.shadowXOffset = SHADOW_OFFSET_RANGE.endInclusive.toFloat() * position
                        ShadowTab.HEIGHT ->
                          overlay.shadowYOffset = SHADOW_OFFSET_RANGE.endInclusive.toFloat() * position
                        ShadowTab.OFF -> Unit
                    }
                    // Shows the position times the tab's multiplier to one decimal; for example,
                    // 0.5 with multiplier 10 shows "5.0". A tab without a multiplier clears the
                    // label.
                    shadowSeekBarTextView.text = it.multiplier?.let { multiplier ->
                        "%.1f".format(position * multiplier)
                    }
                }
            }
        // Hiding the keyboard triggers setKeyboardVisible(false) through the keyboard subscription
        // in onStart.
        keyboardDismissButton.setOnClickListener { hideTextEntry() }
        // Only artwork overlays flip; the filter thumbnails are refreshed afterwards.
        flipButton.setOnClickListener {
            (bpCanvas.selectedOverlay as? ArtworkOverlay)?.flip()
            refreshFilterTrigger.accept(Unit)
        }

        /* Color wheel */
        val configureRecyclerView: (RecyclerView) -> Unit = {
            (it.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        // Offsets are read from a dimension resource and applied between the colour items.
        colorWheelRecyclerView.addItemDecoration(ItemOffsetDecoration(context!!,
          R.dimen.color_wheel_item_spacing))
        // The colour wheel shows items only while ShowColorWheelFilter approves the current tab
        // and selection. takeWhile(started()) stops that stream once the fragment is no longer
        // started.
        colorWheelRecyclerView.adapter = DataBindingAdapter(colorBinder, colorData)
            .showOnlyWhile(Observables.combineLatest(selectedTabRelay.distinctUntilChanged(), bpCanvas.selectedOverlay())
                .map(ShowColorWheelFilter)
                .observeOn(mainThread())
                .takeWhile(started()))
            .toDebugRecyclerAdapter()
        configureRecyclerView(colorWheelRecyclerView)

        /* Shadow color wheel */
        shadowColorRecyclerView.addItemDecoration(ItemOffsetDecoration(context!!,
          R.dimen.shadow_color_wheel_item_spacing))
        // Unlike the main wheel, the shadow colour list is always populated; its visibility
        // follows the shadow tab instead.
        shadowColorRecyclerView.adapter = DataBindingAdapter(shadowColorBinder, shadowColorData)
          .toDebugRecyclerAdapter()
        configureRecyclerView(shadowColorRecyclerView)

        /* Font list */
        fontRecyclerView.adapter = DataBindingAdapter(fontBinder, fontData)
            .showOnlyWhile(
              bpCanvas.selectedOverlay().filterPresent().map { it !is ArtworkOverlay }
                .observeOn(mainThread())
                .takeWhile(started())
            )
            .toDebugRecyclerAdapter()
        fontRecyclerView.addItemDecoration(FontItemDecoration())
        configureRecyclerView(fontRecyclerView)

        /* Filter list */
        filterRecyclerView.adapter = DataBindingAdapter(filterBinder, filterData).toDebugRecyclerAdapter()
        configureRecyclerView(filterRecyclerView)

        /* Save button */
        saveButton.clicks()
            .flatMap {
                hideTextEntry()
                rxPermissions.requestEachCombined(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
            .autoDisposable(viewLifecycleOwner.scope())
            .subscribe { permission ->
                if (permission.granted) {
                    // true marks the save as user-initiated, which lets onSavePhoto(Boolean) offer
                    // the choice between saving as new and updating.
                    onSavePhoto(true)
                } else {
                    // A denial shows the host activity's permission dialog instead of saving.
                    baseActivity?.showPermissionDialog(permission, R.string.storage_permission_message)
                }
            }

        // The raw text goes to the canvas unchanged unless it is empty, in which case the
        // placeholder is displayed. showTextEntry clears the placeholder from the edit field so it
        // is never edited as real text.
        editText.textChanges()
            .autoDisposable(viewLifecycleOwner.scope())
            .subscribe { text ->
                val sanitizedText = text.toString()
                bpCanvas.textChanged(if (sanitizedText.isEmpty()) {
                    // Keeps 'raw' text the same, but displays default value when entry is empty
                    doubleTapToEdit
                } else {
                    sanitizedText
                })
            }
    }

    /**
     * Cell-select mode is cleared first for every result, including cancelled ones.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        cellSelectModeRelay.accept(CellSelectMode.NONE)
        when (requestCode) {
            // Request 100 carries an Overlay extra, which is added like a pending overlay.
            100 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.getParcelableExtra<Overlay>("overlay")?.let { addOverlay(it) }
                }
            }
            101 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The ImageRequest comes back from the import or crop screen and tells which
                    // cell the image belongs to.
                    val imageRequest = data?.getParcelableExtra<ImageRequest>("imageRequest")
                    val croppedImage = data?.getParcelableExtra<CroppedImage>("croppedImage")

                    croppedImage?.let {
                        // A missing or negative cell index maps to 0. For example, a result with
                        // cellIndex 2 fills key 2, and the map emission redraws the bitmap and
                        // updates the help views.
                        croppedImageMap[max(imageRequest?.cellIndex ?: 0, 0)] = croppedImage
                    }
                }
            }
        }
    }

    /**
     * Builds an ImageRequest from the collage's current layout, ratio and border settings plus the
     * clicked cell, so the next screen can reproduce them. SWAP mode, or an empty cell in a
     * multi-cell collage, opens the importer. A filled cell in CROP mode opens the crop screen.
     * Any other case does nothing.
     */
    internal fun processCellClick(
      cellIndex: Int,
      cellAspectRatio: AspectRatio?,
      backingImageUri: Uri?
    ) {
        val imageRequest = ImageRequest(
          cellIndex,
          collage,
          collageAspectRatio,
          collageContainerLayout.borderColor,
          collageContainerLayout.borderWidth,
          cellAspectRatio,
          backingImageUri
        )
        val croppedImage = croppedImageMap[cellIndex]
        // In a single-cell collage an empty cell does not open the importer here; selectTab and
        // setCellSelectMode handle that case.
        if (cellSelectModeRelay.value == CellSelectMode.SWAP || (collage != collage1x1
            && croppedImage == null)) {
            startActivityForResult(
                importActivityIntent(context!!, imageRequest = imageRequest),
                101
            )
        } else if (croppedImage != null) {
            if (cellSelectModeRelay.value == CellSelectMode.CROP) {
                startActivityForResult(
                    cropActivityIntent(
                        context!!,
                        croppedImage.originalUri,
                        imageRequest,
                        croppedImage
                    ),
                    101
                )
            }
        }
    }

    /**
     * A single cell skips cell selection and opens the crop screen or importer at once. Multi-cell
     * collages deselect any overlay and publish the mode for the cell tap to act on.
     */
    private fun setCellSelectMode(mode: CellSelectMode) {
        if (collage == collage1x1) {
            // If only one cell, uses different UI to select cell
            val croppedImage = croppedImageMap[0]
            val originalUri = croppedImage?.originalUri
            when (mode) {
                CellSelectMode.CROP -> {
                    // Cropping needs the original image; with an empty cell the crop button does
                    // nothing.
                    if (originalUri != null) {
                        // Open up the crop screen
                        startActivityForResult(
                            cropActivityIntent(context!!, originalUri, croppedImage = croppedImage),
                            101
                        )
                    }
                }
                CellSelectMode.SWAP -> {
                    // Open up the image selector
                    startActivityForResult(
                        importActivityIntent(context!!),
                        101
                    )
                }
                else -> {
                }
            }
        } else {
            // Deselecting first keeps the overlay UI from competing with cell selection, whose
            // overlays onStart hides.
            bpCanvas.unselectOverlay()
            cellSelectModeRelay.accept(mode)
        }
    }

    /**
     * The cast returns null when the host does not implement the interface, making this a no-op.
     */
    private fun onOverlayRequested() = (activity as? OnOverlayRequestedListener)?.onOverlayRequested()

    /** Restores Overlays saved to the [Photo] on Cloud. */
    private fun restoreCloudOverlaysIfNecessary(photo: Photo?) {
        // Runs at most once per fragment (see cloudOverlaysRestored) and only when the photo has
        // saved overlays.
        val previousOverlays = photo?.overlays

        if (!cloudOverlaysRestored &&
            photo != null &&
            previousOverlays != null &&
            previousOverlays.isNotEmpty()
        ) {
            // Dimensions are saved relative to the original photo width, so scale them to the current canvas.
            val originalWidth = photo.width
            // For example, a canvas 1080 px wide and an original 2160 px wide give 0.5. If either
            // width is 0, the factor falls back to 1.
            val scaleFactor = if (bpCanvas.width > 0 && originalWidth > 0) {
                bpCanvas.width / originalWidth.toFloat()
            } else {
                1f
            }

            // Saved positions are centres. They are scaled, then turned into a top-left corner by
            // subtracting half the scaled size. For example, width 200 and centre x 500 at factor
            // 0.5 give width 100, centre 250 and left 200.
            previousOverlays.forEach {
                val scaledWidth = it.width * scaleFactor
                val scaledHeight = it.height * scaleFactor
                val scaledXPos = it.centerPositionX * scaleFactor
                val scaledYPos = it.centerPositionY * scaleFactor - scaledHeight / 2
                val scaledXPosFinal = scaledXPos - scaledWidth / 2
                // scaleX is passed through unchanged; only sizes and positions are rescaled.
                val scale = it.scaleX
                val shadowOn = it.shadowOn ?: false
                val shadowColor = it.shadowColor ?: Color.BLACK
                // Overlays saved without an opacity get a per-type default: 0.5 for artwork and
                // 0.8 for text.
                val shadowOpacity = it.shadowOpacity?.toFloat() ?: when (it.type) {
                    OverlayType.ARTWORK -> 0.5f
                    OverlayType.TEXT -> 0.8f
                    OverlayType.CUTOUT -> TODO()
                }

                when (it.type) {
                    OverlayType.ARTWORK -> {
                        // Artwork must still exist in the local data; an unknown nameKey skips
                        // this overlay and the loop continues with the next one.
                        val overlay = it.nameKey?.let { nameKey -> dataManager.getOverlay(nameKey) }
                        if (overlay == null) {
                            log.error("Unrecognised overlay: ${it.nameKey}, ignoring")
                            return@forEach
                        }
                        bpCanvas.addArtwork(
                            Uri.fromFile(File("${dataManager.svgsPath}/${overlay.svgFilename}")),
                            overlay.nameKey ?: "",
                            overlay.width.toInt(),
                            overlay.height.toInt(),
                            overlay.disableColorWheel,
                            overlay.flippable,
                            false,
                            it.rotation,
                            scale,
                            scaledWidth.toInt(),
                            scaledHeight.toInt(),
                            scaledYPos.toInt(),
                            scaledXPosFinal.toInt(),
                            it.color,
                            shadowOn,
                            it.shadowRadius.toFloat(),
                            shadowColor,
                            shadowOpacity,
                            it.shadowOffsetWidth.toFloat(),
                            it.shadowOffsetHeight.toFloat()
                        )
                    }
                    // Text overlays need no local lookup; the font is resolved by name through the
                    // injected Fonts.
                    OverlayType.TEXT -> bpCanvas.addText(
                        it.text,
                        false,
                        fonts.getFont(it.fontName),
                        it.rotation,
                        scale,
                        scaledWidth.toInt(),
                        scaledHeight.toInt(),
                        scaledYPos.toInt(),
                        scaledXPosFinal.toInt(),
                        it.color,
                        Alignment.getAlignmentIndex(it.textAlignment),
                        scaleFactor != 1f,
                        shadowOn,
                        it.shadowRadius.toFloat(),
                        shadowColor,
                        shadowOpacity,
                        it.shadowOffsetWidth.toFloat(),
                        it.shadowOffsetHeight.toFloat()
                    )
                    OverlayType.CUTOUT -> TODO()
                }
            }
        }
    }

    /**
     * First constrains the container between the top bar and the context bar so it measures into
     * the free space. A one-shot layout listener then fixes that measured size, detaches the
     * bottom and anchors the add-image button to it. Each call adds a fresh listener.
     */
    private fun applyCanvasConstraints() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(editorContent)
        constraintSet.connect(
          com.melvolor.babypics.R.id.collageContainerLayout,
          ConstraintSet.TOP,
          R.id.topBar,
          ConstraintSet.BOTTOM,
          0
        )
        constraintSet.connect(
          com.melvolor.babypics.R.id.collageContainerLayout,
          ConstraintSet.BOTTOM,
          com.melvolor.babypics.R.id.contextBar,
          ConstraintSet.TOP,
          0
        )
        // This applies the bounded constraints; the listener below runs after the resulting layout
        // pass.
        constraintSet.applyTo(editorContent)

        // Once laid out, fix the CollageContainerLayout to its measured size.
        collageContainerLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Remove this listener as the calculation should only be done once
                v.removeOnLayoutChangeListener(this)

                // Use the measured values of the CollageContainerLayout as its LayoutParams.
                collageContainerLayout.layoutParams.apply {
                    // Fixing the measured size keeps the container from resizing when its bottom
                    // constraint is cleared below.
                    width = collageContainerLayout.measuredWidth
                    height = collageContainerLayout.measuredHeight
                }

                // Stick the CollageContainerLayout to the top of the content area and anchor the addImageButton to
                // its bottom.
                ConstraintSet().apply {
                    clone(editorContent)
                    connect(
                        com.melvolor.babypics.R.id.collageContainerLayout,
                        ConstraintSet.TOP,
                        R.id.topBar,
                        ConstraintSet.BOTTOM,
                        0
                    )
                    // The margin includes the container's bottomInset so the button sits above the
                    // inset region rather than on it.
                    connect(
                        com.melvolor.babypics.R.id.addImageButton,
                        ConstraintSet.BOTTOM,
                        com.melvolor.babypics.R.id.collageContainerLayout,
                        ConstraintSet.BOTTOM,
                        resources.getDimensionPixelSize(R.dimen.editor_add_image_button_bottom_margin) +
                          collageContainerLayout.bottomInset
                    )
                    // With the size fixed and the bottom cleared, the container stays pinned under
                    // the top bar.
                    clear(
                        com.melvolor.babypics.R.id.collageContainerLayout,
                        ConstraintSet.BOTTOM
                    )
                    applyTo(editorContent)
                }
            }
        })
    }

    /**
     * Adds the artwork at the canvas's default placement, with the last selected colours and white
     * or black as fallbacks.
     */
    internal fun addOverlay(overlay: Overlay) {
        bpCanvas.addArtwork(
            Uri.fromFile(
                File("${dataManager.svgsPath}/${overlay.svgFilename}")
            ),
            overlay.nameKey ?: "",
            overlay.width.toInt(),
            overlay.height.toInt(),
            overlay.disableColorWheel,
            overlay.flippable,
            true,
            color = selectedOverlayColorRelay.value ?: Color.WHITE,
            shadowColor = selectedShadowColorRelay.value ?: Color.BLACK
        )
    }

    /**
     * Returns whether the canvas actually added a text overlay; the text button uses that result.
     */
    private fun addText() = bpCanvas.addTextIfNecessary(
        doubleTapToEdit,
        selectedOverlayColorRelay.value ?: Color.WHITE,
        selectedShadowColorRelay.value ?: Color.BLACK
    )

    /**
     * Shows the colour wheel and scrolls to the item equal to selectedColor. A colour that is not
     * in the list leaves the scroll position unchanged.
     */
    private fun showColorWheel(selectedColor: Int, showDismissButton: Boolean = false) {
        dismissColorWheelButtonContainer.isVisible = showDismissButton
        colorWheelRecyclerView.isVisible = true

        val position = colorData.indexOfFirst {
            it.item == selectedColor
        }
        if (position >= 0) {
            colorWheelRecyclerView.smoothScrollToPosition(position)
        }
    }

    /** Shows the keyboard to edit the text of the selected overlay. */
    internal fun showTextEntry() {
        // Null when nothing is selected, which leaves the edit field empty.
        var selectedOverlayText = bpCanvas.selectedOverlay?.value
        if (selectedOverlayText == doubleTapToEdit) {
            // Clears the placeholder text
            selectedOverlayText = ""
        }

        editText.setText(selectedOverlayText)
        // Places the caret after the existing text so typing appends to it.
        if (!selectedOverlayText.isNullOrEmpty()) {
            editText.setSelection(selectedOverlayText.length)
        }
        editText.requestFocus()
        // SHOW_FORCED opens the keyboard even when no user gesture requested it; the keyboard
        // subscription in onStart then swaps in the text-entry UI.
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
    }

    /**
     * Returns the InputMethodManager result.
     */
    internal fun hideTextEntry() = inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)

    /**
     * The AutoDispose scope() used here disposes at ON_STOP, the event matching ON_START, so these
     * subscriptions are renewed on every start.
     */
    override fun onStart() {
        super.onStart()
        // Repeated values are dropped so layouts are not toggled again for the same keyboard
        // state.
        activity!!.keyboardVisible()
            .distinctUntilChanged()
            .autoDisposable(scope())
            .subscribe {
                setKeyboardVisible(it)
            }
        // Every selection change updates the bottom bars, colours and panels through
        // setSelectedOverlay.
        bpCanvas.selectedOverlay()
            .distinctUntilChanged()
            .observeOn(mainThread())
            .autoDisposable(scope())
            .subscribe {
                // No overlay is selected if the optional is empty
                setSelectedOverlay(it.value)
            }
        // Gets the selected overlay's child index and the overlay count on each canvas layout. An
        // index of -1 (nothing selected) is filtered out.
        bpCanvas.layoutChanges()
            .map {
                bpCanvas.indexOfChild(
                    bpCanvas.selectedOverlay as View?
                ) to bpCanvas.allOverlays.size
            }
            .filter {
                it.first >= 0
            }
            .observeOn(mainThread())
            .autoDisposable(scope())
            .subscribe {
                // With a single overlay there is nothing to reorder, so the button is dimmed to
                // 0.1 alpha and disabled.
                val canMove = it.second > 1
                layerMoveButton.alpha = if (canMove) 1f else 0.1f
                layerMoveButton.isEnabled = canMove
                layerMoveButton.setImageResource(
                    when (it.first) {
                        0 -> R.drawable.ic_chevron_up
                        else -> R.drawable.ic_chevron_down
                    }
                )
            }
        // Reacts to both images and tab. The help text and add button appear only while a
        // single-cell collage is empty. Tab.NONE resolves to FILTER when the single cell has an
        // image and to IMAGE otherwise, and that accept re-runs this subscription with the real
        // tab.
        Observables.combineLatest(croppedImageMap.asObservable(), selectedTabRelay.distinctUntilChanged())
            .autoDisposable(scope())
            .subscribe { (croppedImages, tab) ->
                val needsSelection = croppedImages.size == 1 && croppedImages[0] == null

                noImageHelpView.isVisible = needsSelection
                addImageButton.isVisible = needsSelection

                if (tab == Tab.NONE) {
                    if (croppedImages.size == 1 && croppedImages[0] != null) {
                        // If photo is being edited, open in Filter tab
                        selectedTabRelay.accept(Tab.FILTER)
                    } else {
                        // If new photo, open in Image tab
                        selectedTabRelay.accept(Tab.IMAGE)
                    }
                } else {
                    imageButton.isSelected = (tab == Tab.IMAGE || tab == Tab.BORDER)
                    filterButton.isSelected = tab == Tab.FILTER
                    imageContextBar.isVisible = tab == Tab.IMAGE
                    filterRecyclerView.isVisible = tab == Tab.FILTER
                    borderLayout.isVisible = tab == Tab.BORDER
                }

                // Treat as if color wheel changed to reevaluate which colors should be shown
                colorChangeRelay.accept(Unit)
            }
        // Entering the filter tab refreshes its thumbnails so they reflect the latest images and
        // overlays.
        selectedTabRelay.distinctUntilChanged()
            .observeOn(mainThread())
            .filter { it == Tab.FILTER }
            .autoDisposable(scope())
            .subscribe(refreshFilterTrigger)
        // Multi-cell collages hide overlays while the user is picking a cell, so taps reach the
        // cells.
        cellSelectModeRelay.distinctUntilChanged()
            .observeOn(mainThread())
            .autoDisposable(scope())
            .subscribe { mode ->
                if (collage == collage1x1) {
                    // Cells are not selected individually in this case
                    return@subscribe
                }

                // User has entered a mode where they're selecting a cell
                collageContainerLayout.showOverlays = mode == CellSelectMode.NONE
            }
    }

    /**
     * The keyboard swaps the text-entry container in and the bars, colour wheel and font list out.
     */
    private fun setKeyboardVisible(keyboardVisible: Boolean) {
        textEntryContainer.visibility = if (keyboardVisible) View.VISIBLE else View.INVISIBLE

        /* If keyboard is not visible, we should show the contextBar/bottomBarContainer */
        bottomBarContainer.visibility = if (keyboardVisible) View.INVISIBLE else View.VISIBLE
        contextBar.visibility = if (keyboardVisible) View.INVISIBLE else View.VISIBLE
        dismissColorWheelButtonContainer.visibility = if (keyboardVisible) View.INVISIBLE else View.VISIBLE
        colorWheelRecyclerView.visibility = if (keyboardVisible) View.INVISIBLE else View.VISIBLE
        /* If the keyboard is open, fontSelectionLayout must be hidden, and vice-versa */
        fontSelectionLayout.visibility = if (keyboardVisible) View.INVISIBLE else View.VISIBLE

        if (!keyboardVisible) {
            // Those views were just made visible unconditionally, so the current selection
            // restores which of them should really show.
            setSelectedOverlay(bpCanvas.selectedOverlay)
        }
    }

    /**
     * Copies the overlay's colours into the relays and picks the shadow tab: BLUR when its shadow
     * is on, otherwise OFF. That tab accept runs the shadow subscription, which sets
     * shouldShowShadow to match. A null overlay restores the core bottom bar and hides every
     * overlay panel.
     */
    private fun setSelectedOverlay(overlay: OverlayCommon?) {
        overlay?.run {
            selectedOverlayColorRelay.accept(color)
            selectedShadowColorRelay.accept(shadowColor)
            shadowTabRelay.accept(if (shouldShowShadow) ShadowTab.BLUR else ShadowTab.OFF)
        }
        // This type check also serves as the null check for the branch.
        if (overlay is OverlayCommon) {
            setAlignment(overlay.alignment)
            setFont((overlay as? TextOverlay)?.font)
            colorChangeRelay.accept(Unit)
            coreBottomBar.isVisible = false
            overlayBottomBar.isVisible = true
            // The buttons are filtered by type: flip only for flippable artwork, and edit, fonts
            // and align only for text.
            flipButton.isVisible = overlay is ArtworkOverlay && overlay.flippable
            editButton.isVisible = overlay is TextOverlay
            fontsButton.isVisible = overlay is TextOverlay
            alignButton.isVisible = overlay is TextOverlay
            showColorWheel(overlay.color)
            fontSelectionLayout.isVisible = false
            shadowLayout.isVisible = false
        } else {
            coreBottomBar.isVisible = true
            overlayBottomBar.isVisible = false
            dismissColorWheelButtonContainer.isVisible = false
            colorWheelRecyclerView.isVisible = false
            fontSelectionLayout.isVisible = false
            shadowLayout.isVisible = false
        }
    }

    /**
     * Keeps the button icon and the edit field's gravity in step with the overlay's alignment.
     */
    private fun setAlignment(alignment: Alignment) {
        alignButton.setImageResource(alignment.drawable)
        editText.gravity = alignment.gravity
    }

    /**
     * Scrolls to the font's index. A null font, or one missing from the list (index -1), goes to
     * position 0 through coerceAtLeast.
     */
    private fun setFont(font: Font?) {
        fontChangeRelay.accept(Unit)
        (if (font != null) fontData.indexOfFirst {
            it.item == font
        } else 0).coerceAtLeast(0).let {
            fontRecyclerView.scrollToPosition(it)
        }
    }

    /**
     * Builds a preview for each filter on io, sized so the larger side is about 600 px. For
     * example, a factor of 1.5 gives height 400 and width 600, while 0.5 gives height 600 and
     * width 300. Any failure, including a size that rounds to 0 and fails createBaseBitmap's
     * require, is logged and yields an empty list.
     */
    internal fun loadFilters(filters: Map<String, GPUImageFilter?>): Observable<List<FilterItem>> =
      Observable.fromCallable {
          filters.map {
              val factor = collageAspectRatio?.factor ?: 1f
              val height = (600f / (if (factor > 1f) factor else 1f)).toInt()
              val baseBitmap = createBaseBitmap((height * factor).toInt(), height)
              FilterItem(
                it.key,
                it.value,
                collageContainerLayout?.drawToCanvas(
                    croppedImageMap,
                    baseBitmap,
                    it.value,
                    bitmapsOnly = true
                )
              )
          }
      }.onErrorReturn {
          log.error("Error loading filter items", it)
          emptyList<FilterItem>()
      }.subscribeOn(io())

    /**
     * Inflates one container, then runs each option lambda on a freshly inflated entry and appends
     * it to contentLayout, preserving the list order.
     */
    internal fun createTooltipView(options: List<(View) -> Unit>): View {
        val context = context
        val view = View.inflate(context, R.layout.tooltip_container, null) as FrameLayout

        options.forEach { option ->
            val optionView = View.inflate(context, R.layout.tooltip_entry, null)
            option(optionView)
            view.findViewById<LinearLayout>(R.id.contentLayout).addView(optionView)
        }

        return view
    }

    /** Starts the activity required for the [tab]. */
    private fun selectTab(tab: Tab) {
        if (collage == collage1x1 && croppedImageMap[0] == null) {
            startActivityForResult(importActivityIntent(context!!), 101)
        } else {
            bpCanvas.unselectOverlay()
            selectedTabRelay.accept(tab)
        }
    }

    /**
     * Checked in order: an open tooltip closes first, then cell-select mode, then the editor.
     * Returning true means back is always handled here.
     */
    override fun onBackPressed(): Boolean {
        when {
            editorContent.isToolTipVisible -> editorContent.removeToolTip(true)
            cellSelectModeRelay.value != CellSelectMode.NONE -> setCellSelectMode(CellSelectMode.NONE)
            else -> close()
        }
        return true
    }

    /**
     * Only a single-cell collage without overlays closes at once, even if it holds an image.
     * Anything else asks for confirmation first.
     */
    internal fun close() {
        // Nothing to lose, so close without asking
        if (bpCanvas.allOverlays.isEmpty() && collage == collage1x1) {
            activity?.finish()
            return
        }
        AlertDialog.Builder(context!!)
            .setTitle(R.string.confirm)
            .setMessage(R.string.are_you_sure_close_editor)
            .setPositiveButton(R.string.close) { _, _ ->
                activity?.finish()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * A user-initiated save of an existing photo shows a tooltip whose two options set
     * pendingSaveAsNew and then call onSavePhoto(). New photos, and repeated non-user saves, go
     * straight to the save.
     */
    private fun onSavePhoto(userInitiated: Boolean) {
        if (userInitiated) {
            // Reset first so a choice from an earlier save cannot carry over.
            pendingSaveAsNew = false
        }
        bpCanvas.unselectOverlay()
        if (userInitiated && photo != null) {
            val createSavePhotoOption: (Int, Int, Boolean) -> (View) -> Unit = { title, body, saveAsNew ->
                { option ->
                    option.findViewById<TextView>(R.id.titleTextView).setText(title)
                    option.findViewById<TextView>(R.id.bodyTextView).setText(body)
                    option.setOnClickListener {
                        pendingSaveAsNew = saveAsNew
                        onSavePhoto()
                    }
                }
            }

            val view = createTooltipView(
                listOf(
                    createSavePhotoOption(R.string.save_new_title, R.string.save_new_body, true),
                    createSavePhotoOption(R.string.update_existing_title, R.string.update_existing_body, false)
                )
            )
            val toolTip = ToolTip().withContentView(view)
                .withColor(ContextCompat.getColor(context!!, R.color.white))
                .withAnimationType(ToolTip.AnimationType.FROM_TOP)
            // Removes any earlier tooltip so only one is shown, anchored to the save button.
            editorContent.removeToolTip(false)
            editorContent.showToolTipForView(toolTip, saveButton)
        } else {
            onSavePhoto()
        }
    }

    /**
     * Refuses to save while any cell is empty and words the dialog for one photo or several.
     * Otherwise it takes a single snapshot of the images, which are known to be non-null, and
     * saves at the canvas size.
     */
    internal fun onSavePhoto() {
        val photoId = photo?.id
        if (croppedImageMap.isEmpty() || croppedImageMap.values.any { it == null }) {
            AlertDialog.Builder(activity)
                .setTitle(if (croppedImageMap.size > 1) R.string.select_photos else R.string.select_photo)
                .setMessage(
                    if (croppedImageMap.size > 1) R.string.ensure_selected_photos else R.string.ensure_selected_photo
                )
                .setPositiveButton(R.string.ok, null)
                .show()
        } else {
            croppedImageMap.asObservable().take(1)
                .observeOn(mainThread())
                .autoDisposable(this.scope(Lifecycle.Event.ON_STOP))
                .subscribe(
                    { croppedImages ->
                        savePhoto(
                            photoId,
                            croppedImages = croppedImages.mapValues { it.value!! },
                            desiredSize = Point(bpCanvas.width, bpCanvas.height)
                        )
                    },
                    {
                        log.error("Error getting cropped image", it)
                        baseActivity?.errorToast(it)
                    })
        }
    }

    /**
     * Renders the final image at desiredSize with the current filter. It also makes a thumbnail
     * with the loadFilters sizing and caches both on io. Then it queues a PendingUpload, remembers
     * its ID so the uploaded Photo can be picked up, and opens the creation screen.
     */
    internal fun savePhoto(
        photoId: String?,
        croppedImages: Map<Int, CroppedImage>,
        desiredSize: Point
    ) {
        // Return to Filters tab before drawing bitmap.
        selectTab(Tab.FILTER)
        // Size of the canvas the overlays were placed on.
        val canvasSize = Point(bpCanvas.width, bpCanvas.height)

        // Show loading UI and start saving process
        editorContent.currentToolTipView?.let {
            // The tooltip switches from its options to a progress layout while the save runs.
            val toolTipView = it as View
            toolTipView.findViewById<LinearLayout>(R.id.contentLayout).isInvisible = true
            toolTipView.findViewById<LinearLayout>(R.id.progressLayout).isVisible = true
        }

        // Remove placeholder text overlays as they aren't required (but keep texts that were modified)
        bpCanvas.allOverlays.filterIsInstance<TextOverlay>().forEach {
            // Removal happens after canvasSize is captured and before the overlays are serialised,
            // so untouched placeholders are not uploaded.
            if (doubleTapToEdit == it.value) {
                bpCanvas.removeOverlay(it)
            }
        }

        // Unlike the preview chain, this omits bitmapsOnly and takes the images from the snapshot
        // rather than the live map.
        val drawBitmap = { filterItem: Optional<FilterItem> ->
            Single.fromCallable {
                collageContainerLayout.drawToCanvas(
                    croppedImageMap = croppedImages,
                    bitmap = createBaseBitmap(desiredSize.x, desiredSize.y),
                    filter = filterItem.value?.filter
                )
            }
        }

        // Read on the main thread before the chain moves to io.
        val aspectRatio = collageContainerLayout.aspectRatio
        // take(1) uses whatever filter is current now; later picks do not start another save.
        selectedFilterRelay.take(1)
            .observeOn(io())
            .flatMapSingle(drawBitmap)
            .map { originalSize ->
                val factor = aspectRatio?.factor ?: 1f
                // For example, factor 2 gives height 300, and the thumbnail is scaled to 600×300.
                val height = (600 / (if (factor > 1f) factor else 1f)).toInt()
                val thumbnailBitmap = Bitmap.createScaledBitmap(
                    originalSize,
                    (height * factor).toInt(),
                    height,
                    true
                )

                // blockingGet is acceptable here because this map runs on the io scheduler.
                val cachedPhotoUrl = cacheImage(originalSize).blockingGet()
                val cachedThumbnailUrl = cacheImage(thumbnailBitmap).blockingGet()
                Triple(originalSize, cachedPhotoUrl, cachedThumbnailUrl)
            }
            .observeOn(mainThread())
            .delay(250, MILLISECONDS, mainThread())
            .doFinally { editorContent.removeToolTip(true) }
            .autoDisposable(this.scope(Lifecycle.Event.ON_STOP))
            .subscribe({ (originalSize, cachedPhotoUrl, cachedThumbnailUrl) ->
                val originalImage = if (collage == collage1x1) {
                    // Only want to get cropped image info from 1x1 collages
                    croppedImages[0]
                } else null
                // Lowercased with Locale.ROOT so the result does not depend on the device locale.
                val uploadId = localIdFormatter.print(DateTime.now()).toLowerCase(Locale.ROOT)
                this.uploadId = uploadId

                // Saving as new drops the photo ID. The cropped URI is sent only for single-cell
                // collages, the border width is sent in seek bar dp units, and "NoFilter" stands
                // for no selected filter.
                val pendingUpload = PendingUpload(
                    if (pendingSaveAsNew) null else photoId,
                    uploadId,
                    cachedPhotoUrl,
                    cachedThumbnailUrl,
                    originalImage?.croppedUri,
                    bpCanvas.allOverlays.map { it.toApiOverlayDetails() },
                    canvasSize,
                    Point(originalSize.width, originalSize.height),
                    borderWidthSeekBar.progress,
                    collageContainerLayout.borderColor,
                    selectedFilterRelay.value?.value?.name ?: "NoFilter",
                    collage
                )
                // The upload is only queued here; the Photo subscription in onViewCreated later
                // matches it by uploadId.
                cloudUploadManager.queueUpload(pendingUpload)
                val creation =
                    Creation(
                        uploadId,
                        cachedPhotoUrl,
                        originalImage?.croppedUri,
                        collage != collage1x1,
                        saveToGallery = true
                    )
                // Moves on to the creation screen for the queued upload.
                navigationStack.push(creationFragment(creation))
            }, {
                log.error("Error saving photo", it)
                baseActivity?.errorToast(it)
            })
    }

    /** Creates a [Bitmap] for writing. */
    internal fun createBaseBitmap(desiredWidth: Int, desiredHeight: Int): Bitmap {
        // Throws IllegalArgumentException for a zero or negative side; callers filter zero sizes
        // beforehand.
        require(desiredWidth > 0 && desiredHeight > 0) { "Dimensions invalid: ${desiredWidth}x$desiredHeight" }
        // ARGB_8888 uses 4 bytes per pixel, so 1080×1080 takes 4,665,600 bytes.
        return Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888)
    }

    override fun inject(injector: Injector) = injector.inject(this)
}
