/*
 * Shows a finished creation so the user can share it, save it to the gallery, edit it or delete
 * it. Two lazily built Maybes load an image through Glide as a bitmap and then either insert it
 * into the gallery or cache it, and cache() makes every subscriber share that one result. onCreate
 * subscribes early to start the loads, and each share, edit or status click first requests storage
 * permissions, then waits on a Maybe and passes the resulting Uri to an intent or to the editor.
 * The observable savedToGallery flag ties gallery writes to the status view and redraws it
 * whenever the value changes.
 */
package com.prineno.creations

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.lorlano.daggie.Injector
import com.lorlano.daggie.glide.RemoteImageView
import com.prineno.Errors
import com.prineno.R
import com.prineno.SpringFragment
import com.prineno.StackFragment
import com.prineno.api.models.hasCutout
import com.prineno.crop.CroppedImage
import com.prineno.editor.editorActivityIntent
import com.prineno.navigationStack
import com.prineno.glide.toMaybe
import com.prineno.images.addImageToGallery
import com.prineno.images.cacheImage
import com.prineno.images.getGalleryFile
import com.prineno.kotlin.correctAppName
import com.prineno.kotlin.highlightMatches
import com.prineno.kotlin.isPackageInstalled
import com.prineno.kotlin.hasTelephony
import com.prineno.kotlin.SnackbarType
import com.prineno.kotlin.showSnackbar
import com.prineno.user.LoginManager
import com.prineno.user.UserApi
import com.prineno.widget.AspectRatio
import com.prineno.widget.RoundButton
import com.prineno.widget.trackLoadingState
import com.tbruyelle.rxpermissions2.Permission
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.jakewharton.rxbinding2.internal.AnyToUnit
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File

import javax.inject.Inject

import kotlin.properties.Delegates

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class CreationFragment : SpringFragment(R.layout.creation_fragment) {

    @Inject
    lateinit var api: UserApi

    @Inject
    lateinit var loginManager: LoginManager

    @Inject
    lateinit var errors: Errors

    internal val log: Logger = LoggerFactory.getLogger(CreationFragment::class.java.name)

    /**
     * Resolved on first use, which needs an attached context; it is first read in onViewCreated.
     */
    private val highlightColor by lazy { ContextCompat.getColor(context!!, R.color.colorAccent) }

    /**
     * Throws if the "creation" argument is missing, so callers must supply it when creating the
     * fragment.
     */
    private val creation by lazy { arguments!!.getParcelable<Creation>("creation")!! }
    /**
     * Passing true makes loading this image also insert it into the gallery. saveUri compares
     * against this exact instance to decide whether to mark the creation as saved.
     */
    internal val createdLocalUriMaybe by lazy { galleryMaybe(creation.createdUri, true) }
    /**
     * A null originalUri becomes Uri.EMPTY, which galleryMaybe turns straight into
     * Maybe.just(Uri.EMPTY). The edit click then shows the I/O error snackbar.
     */
    private val croppedLocalUriMaybe by lazy { galleryMaybe(creation.originalUri ?: Uri.EMPTY) }

    /**
     * The redraw runs only on a real change and only while a view exists, because updateStatusView
     * calls requireView. A value set before the view exists is drawn by the updateStatusView call
     * in onViewCreated.
     */
    private var savedToGallery: Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new && view != null) updateStatusView()
    }

    /**
     * Numeric local ids get the "created" prefix, so localId "42" gives "created-42". Any other id
     * uses the app name, lowercased and with spaces removed.
     */
    private fun getGalleryFile(): File {
        val name = if (TextUtils.isDigitsOnly(creation.localId)) "created" else getString(R.string.app_name).replace(" ", "").toLowerCase()
        return getGalleryFile(context!!, "$name-${creation.localId}")
    }

    /**
     * An empty uri skips loading. A Glide result that completes without a bitmap also maps to
     * Uri.EMPTY. Because of cache(), later subscriptions replay the first outcome, errors
     * included, and do not reload the image or insert it into the gallery again.
     */
    private fun galleryMaybe(uri: Uri, asGalleryUri: Boolean = false): Maybe<Uri> = if (uri.toString().isEmpty()) {
        Maybe.just(Uri.EMPTY)
    } else
        Glide.with(context!!).asBitmap().load(uri).toMaybe()
                .flatMapSingleElement { if (asGalleryUri) addToGallery(it) else cacheImage(it) }
                .defaultIfEmpty(Uri.EMPTY)
                .cache()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribing here starts the cached load before the user taps edit. The empty handlers
        // ignore the result and any error, and the subscription is disposed with the fragment
        // lifecycle.
        croppedLocalUriMaybe.`as`(AutoDispose.autoDisposable<Uri>(AndroidLifecycleScopeProvider.from(this))).subscribe({}, {})
        // Only creations flagged saveToGallery are written here. The result is observed on the
        // main thread because setting savedToGallery can update views, and an EMPTY result leaves
        // the flag false.
        if (creation.saveToGallery) createdLocalUriMaybe.observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable<Uri>(AndroidLifecycleScopeProvider.from(this))).subscribe({ savedToGallery = it != Uri.EMPTY }, {})
    }

    /**
     * These views are handed to trackLoadingState while a delete request is running.
     */
    internal fun getInteractiveViews(): List<View> = listOf<View>(
            requireView().findViewById<ImageView>(R.id.facebookButton),
            requireView().findViewById<ImageView>(R.id.twitterButton),
            requireView().findViewById<ImageView>(R.id.instagramButton),
            requireView().findViewById<ImageView>(R.id.smsButton),
            requireView().findViewById<ImageView>(R.id.mailButton),
            requireView().findViewById<ImageView>(R.id.moreButton),
            requireView().findViewById<RoundButton>(R.id.negativeButton),
            requireView().findViewById<RoundButton>(R.id.editButton)
    )

    /**
     * Each button is paired with a check for whether its target can be used on this device;
     * onViewCreated hides the button when the check fails.
     */
    private fun getOptionalTargets(): List<Pair<(Context) -> Boolean, ImageView>> = listOf(
            { c: Context -> c.isPackageInstalled("com.facebook.katana") } to requireView().findViewById<ImageView>(R.id.facebookButton),
            { c: Context -> c.isPackageInstalled("com.instagram.android") } to requireView().findViewById<ImageView>(R.id.instagramButton),
            { c: Context -> c.isPackageInstalled("com.twitter.android") } to requireView().findViewById<ImageView>(R.id.twitterButton),
            { c: Context -> c.hasTelephony() } to requireView().findViewById<ImageView>(R.id.smsButton)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateStatusView()
        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            setTitle(R.string.share)
            // The icon matches what close() does: back when nested in a StackFragment, close
            // otherwise.
            setNavigationIcon(if (parentFragment is StackFragment) R.drawable.ic_arrow_back else R.drawable.ic_close)
            setNavigationOnClickListener { close() }
        }
        requireView().findViewById<RemoteImageView>(R.id.previewImageView).setUri(creation.createdUri)
        // The tagline is uppercased after the app name is corrected, and matches of the hashtag
        // text are then tinted with the accent color.
        requireView().findViewById<TextView>(R.id.taglineView).text = getString(R.string.share_screen_tagline).correctAppName(context!!, true).toUpperCase().highlightMatches("'#QuariVia @QuariVia'", highlightColor)
        getOptionalTargets().forEach { (isInstalled, button) -> button.visibility = if (isInstalled(context!!)) View.VISIBLE else View.GONE }

        // Errors are logged and mapped to Uri.EMPTY, so failures and empty results share one
        // snackbar path. Only a Uri from createdLocalUriMaybe marks the creation as saved; results
        // from croppedLocalUriMaybe do not.
        fun saveUri(uriMaybe: Maybe<Uri>, action: (Uri) -> Unit): Disposable =
            uriMaybe.onErrorReturn {
                log.error("Error retrieving image", it)
                Uri.EMPTY
            }.observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable<Uri>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe {
                if (it == Uri.EMPTY)
                    showSnackbar(R.string.error_general_io, SnackbarType.ERROR)
                else {
                    if (uriMaybe == createdLocalUriMaybe) savedToGallery = true
                    action(it)
                }
            }

        // Every click requests both storage permissions as one combined result. If they are
        // granted the cached Uri is fetched, otherwise a permission dialog is shown. Both
        // subscriptions end with the view lifecycle, so they are recreated along with the view.
        fun View.mapClickToUri(uriMaybe: Maybe<Uri>, action: (Uri) -> Unit): Disposable = RxView.clicks(this).map(AnyToUnit).flatMap { rxPermissions.requestEachCombined(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE) }.`as`(AutoDispose.autoDisposable<Permission>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe {
            if (it.granted) saveUri(uriMaybe, action) else baseActivity?.showPermissionDialog(it, R.string.storage_permission_message)
        }

        // Share button click handlers
        requireView().findViewById<ImageView>(R.id.facebookButton).mapClickToUri(createdLocalUriMaybe) { tryStartActivity(getFacebookIntent(it)) }
        requireView().findViewById<ImageView>(R.id.twitterButton).mapClickToUri(createdLocalUriMaybe) { tryStartActivity(getTwitterIntent(it)) }
        requireView().findViewById<ImageView>(R.id.instagramButton).mapClickToUri(createdLocalUriMaybe) { tryStartActivity(getInstagramIntent(it)) }
        requireView().findViewById<ImageView>(R.id.smsButton).mapClickToUri(createdLocalUriMaybe) { tryStartActivity(context!!.getSmsIntent(it)) }
        requireView().findViewById<ImageView>(R.id.mailButton).mapClickToUri(createdLocalUriMaybe) { tryStartActivity(context!!.getEmailIntent(it)) }
        requireView().findViewById<ImageView>(R.id.moreButton).mapClickToUri(createdLocalUriMaybe) { tryStartActivity(context!!.getGenericShareIntent(it)) }

        requireView().findViewById<RoundButton>(R.id.negativeButton).setOnClickListener { onNegativeButtonClick() }
        // Copied into a local val so the click lambdas below capture a non-null photo.
        val cloudPhoto = creation.cloudPhoto
        if (cloudPhoto != null) {
            // Editing is offered only for plain photos. A cutout, background color, backdrop,
            // collage or preSubPhoto value of true hides the button.
            requireView().findViewById<RoundButton>(R.id.editButton).visibility = if (cloudPhoto.hasCutout
                    || cloudPhoto.backgroundColor != null
                    || cloudPhoto.backdropId != null
                    || cloudPhoto.isCollage
                    || cloudPhoto.preSubPhoto == true) View.GONE else View.VISIBLE

            // For edit button, we need the original uri
            requireView().findViewById<RoundButton>(R.id.editButton).mapClickToUri(croppedLocalUriMaybe) { uri ->
                val ratio = AspectRatio(cloudPhoto.cropRectHeight ?: cloudPhoto.height, cloudPhoto.cropRectWidth ?: cloudPhoto.width)
                // The same local Uri is passed for both images of the CroppedImage.
                val croppedImage = CroppedImage(uri, uri, ratio)
                fun openEditor() = startActivity(editorActivityIntent(context!!, cloudPhoto, croppedImage))
                // If not an Android photo, warn the user before opening the editor
                if (!cloudPhoto.isAndroid)
                    // The dialog cannot be dismissed by tapping outside, so the user has to choose
                    // either OK, which opens the editor, or Cancel.
                    AlertDialog.Builder(context!!)
                            .setTitle(R.string.ios_photo_support_title)
                            .setMessage(getString(R.string.ios_photo_support_msg).correctAppName(context!!))
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok) { _, _ -> openEditor() }
                            .setNegativeButton(R.string.cancel) { _, _ -> }
                            .show()
                else
                    openEditor()
            }
        } else {
            // If this is a local creation make the negative button act as a close button
            requireView().findViewById<RoundButton>(R.id.negativeButton).setText(R.string.close_image)
            // Local creations have no cloud photo to pass to the editor, so the edit button stays
            // hidden.
            requireView().findViewById<RoundButton>(R.id.editButton).visibility = View.GONE
        }

        // The file's presence on disk sets the flag, replacing any value set earlier by the save
        // in onCreate.
        savedToGallery = getGalleryFile().exists()
        // Tapping the status view saves the creation to the gallery
        requireView().findViewById<TextView>(R.id.statusView).mapClickToUri(createdLocalUriMaybe) {}
    }

    /**
     * Uses requireView, so it must only run while the fragment's view exists.
     */
    internal fun updateStatusView() {
        requireView().findViewById<TextView>(R.id.statusView).setCompoundDrawablesWithIntrinsicBounds(if (savedToGallery) R.drawable.ic_saved_to_camera else R.drawable.ic_not_saved_to_camera, 0, 0, 0)
        requireView().findViewById<TextView>(R.id.statusView).text = getString(if (savedToGallery) R.string.saved_camera_roll else R.string.not_saved_camera_roll).correctAppName(context!!)
    }

    /**
     * Runs on the IO scheduler. A null Uri from the gallery insert becomes Uri.EMPTY, which
     * saveUri reports as an I/O error.
     */
    private fun addToGallery(bitmap: Bitmap): Single<Uri> = Single.fromCallable { context!!.contentResolver.addImageToGallery(getGalleryFile(), null, bitmap, null, null) ?: Uri.EMPTY }.subscribeOn(Schedulers.io())

    /**
     * When no app can handle the intent, an error snackbar is shown instead of letting the
     * exception crash the fragment.
     */
    private fun tryStartActivity(intent: Intent) = try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        showSnackbar(R.string.generic_error_msg, SnackbarType.ERROR)
    }

    /**
     * Cloud photos get a delete confirmation, new collages get a close confirmation, and other
     * creations finish the activity at once. The let block returns the non-null shown dialog, so
     * the elvis branch runs only when cloudPhoto is null.
     */
    private fun onNegativeButtonClick() {
        creation.cloudPhoto?.let { cloudPhoto ->
            AlertDialog.Builder(context!!).apply {
                setMessage(R.string.are_you_sure_delete)
                // The backend returns the updated photo list, which replaces
                // loginManager.userPhotos before the result is reduced to completion. While the
                // request runs, the negative button and the other interactive views show a loading
                // state. Success closes the screen, and failure shows the mapped error message.
                setPositiveButton(R.string.delete) { _, _ ->
                    // Remove the image from the backend
                    api.imageDeleted(cloudPhoto.id).doOnSuccess { loginManager.userPhotos = it }.ignoreElement()
                            .observeOn(AndroidSchedulers.mainThread())
                            .trackLoadingState(requireView().findViewById<RoundButton>(R.id.negativeButton), getInteractiveViews())
                            .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this@CreationFragment)))
                            .subscribe(Action(::close), Consumer(::onDeleteError))
                }
                setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            }.show()
        } ?: if (creation.isNewCollage)
            // A new collage cannot be edited again, so leaving the screen is confirmed before the
            // activity finishes.
            AlertDialog.Builder(context!!).run {
                setTitle(R.string.confirm)
                setMessage(R.string.no_edit_collage)
                setPositiveButton(R.string.close) { _, _ -> activity?.finish() }
                setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                show()
            } else
            activity?.finish()
    }

    /**
     * When nested in a StackFragment this pops the navigation stack; otherwise it finishes the
     * host activity, which must be attached.
     */
    internal fun close() {
        if (parentFragment is StackFragment) navigationStack.pop() else activity!!.finish()
    }

    /**
     * Errors is used to turn the throwable into a message for the user.
     */
    internal fun onDeleteError(e: Throwable) {
        showSnackbar(errors.getErrorMessage(e))
    }

    override fun inject(injector: Injector) = injector.inject(this)
}
