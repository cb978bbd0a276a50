package com.prineno.images

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorlano.daggie.Injector
import com.lorlano.daggie.optional.value
import com.otaliastudios.cameraview.Facing
import com.otaliastudios.cameraview.Flash
import com.prineno.Errors
import com.prineno.R
import com.prineno.kotlin.SnackbarType
import com.prineno.kotlin.showSnackbar
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_camera.view.*

class CameraFragment : ImageImportFragment(R.layout.fragment_camera) {

    @Inject
    lateinit var errors: Errors

    // Seeded relays mean take(1) in the toggles always gets a value. Because they replay, each
    // onResume reapplies the last choice to the camera and buttons.
    private val cameraFacingRelay = BehaviorRelay.createDefault(Facing.BACK)
    private val flashRelay = BehaviorRelay.createDefault(Flash.OFF)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().closeButton.setOnClickListener { activity!!.finish() }
    }

    /** Starts the camera if the camera view is present. */
    fun startCamera() = requireView().camera?.start()

    override fun onResume() {
        super.onResume()

        // Listen for clicks of the 'flash' button
        requireView().flashButton.clicks()
            // Get the most recent status available and find the opposite value
            .switchMap { flashRelay.take(1).map { if (it == Flash.OFF) Flash.ON else Flash.OFF } }
            .`as`(autoDisposable(from(this)))
            // Store the new 'flash' value
            .subscribe(flashRelay)

        // The 'flash' button can be clicked multiple times, check if it was the on or off state and
        // show that state in our UI.
        flashRelay.`as`(autoDisposable(from(this))).subscribe { flash ->
            requireView().camera.flash = flash

            // For any value other than ON, the off icon is shown.
            requireView().flashButton.setImageResource(
                when (flash) {
                    Flash.ON -> R.drawable.ic_flash_on
                    else -> R.drawable.ic_flash_off
                }
            )
        }

        // Listen for clicks of the 'switchCamera' button
        requireView().switchCameraButton.clicks()
            // Find the opposite value of what's currently set
            .switchMap {
                // take(1) reads the current value once. Without it, switchMap would keep following
                // the relay it feeds, and each new value would flip the camera again.
                cameraFacingRelay.take(1).map {
                    when (it!!) {
                        Facing.FRONT -> Facing.BACK
                        Facing.BACK -> Facing.FRONT
                    }
                }
            }
            .`as`(autoDisposable(from(this)))
            // Store the new 'facing' value
            .subscribe(cameraFacingRelay)

        // Apply the selected 'facing' value to the camera
        cameraFacingRelay.`as`(autoDisposable(from(this))).subscribe { facing ->
            requireView().camera.facing = facing
        }

        val context = requireContext()

        // Listen for when a new image is taken (added to the cache), then emit its details
        requireView().camera.capturedBitmaps().flatMapSingle { cacheImage(it).map { uri -> ImageDetails(uri, it.aspectRatio) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(autoDisposable(from(this)))
            .subscribe({ imageDetailsRelay.accept(it) }, { showSnackbar(errors.getErrorMessage(it)) })

        // We want to show the flash toggle button and flip camera button, but some camera sensors
        // don't support these features, so we shouldn't show the buttons if the camera doesn't have
        // the feature.
        requireView().camera.cameraOptions().`as`(autoDisposable(from(this))).subscribe { cameraOptions ->
            requireView().flashButton.visibility = when (cameraOptions.value?.supportedFlash?.contains(Flash.ON)) {
                // Phone supports a flash - show flash toggle button
                true -> View.VISIBLE
                // No flash - hide button
                else -> View.GONE
            }

            // The flip button is shown only when exactly two facings are reported. Null options or
            // any other count hide it.
            requireView().switchCameraButton.visibility = when (cameraOptions.value?.supportedFacing?.size) {
                // Phone supports two cameras - show flip camera button
                2 -> View.VISIBLE
                // Otherwise - hide button
                else -> View.GONE
            }
        }

        // Request storage permissions before taking a picture
        requireView().takePictureButton.clicks().flatMap {
            // Unlike the other subscriptions here, which end at onPause, this one is kept until
            // ON_DESTROY. Both storage permissions are requested together and arrive as one
            // combined result.
            rxPermissions.requestEachCombined(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        }.`as`(autoDisposable(from(this, Lifecycle.Event.ON_DESTROY))).subscribe { permission ->
            if (requireView().camera?.isStarted != true) showSnackbar(R.string.generic_error_msg, SnackbarType.ERROR)
            else if (permission.granted) {
                // This runs only when the camera has started and both permissions are granted. An
                // unstarted camera shows a generic error even if permission is granted.
                requireView().camera.capturePicture()
            } else baseActivity?.showPermissionDialog(permission, R.string.storage_permission_message)
        }
    }

    override fun onStop() {
        // The camera is stopped before super.onStop(), while the view is still available.
        requireView().camera.stop()
        super.onStop()
    }

    override fun onDestroyView() {
        // The camera is released before the fragment's view is torn down.
        requireView().camera.destroy()
        super.onDestroyView()
    }

    override fun inject(injector: Injector) = injector.inject(this)
}
