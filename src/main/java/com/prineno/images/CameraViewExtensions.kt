/*
 * Wraps CameraView listener callbacks as RxJava streams. Each subscription registers its own
 * CameraListener and removes it when the subscriber disposes, so no listener outlives its
 * subscriber. capturedBitmaps decodes each taken JPEG into a Bitmap and emits it from the decode
 * callback. cameraOptions emits None at once, then the camera's options on every open and None on
 * every close, so None always means no camera is open.
 */
package com.prineno.images

import android.graphics.Bitmap
import com.lorlano.daggie.optional.None
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.toOptional
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraUtils
import com.otaliastudios.cameraview.CameraView
import io.reactivex.Observable

fun CameraView.capturedBitmaps(): Observable<Bitmap> {
    return Observable.create { emitter ->
        val cameraListener = object: CameraListener() {
            override fun onPictureTaken(jpeg: ByteArray) {
                CameraUtils.decodeBitmap(jpeg) { bitmap -> emitter.onNext(bitmap) }
            }
        }
        addCameraListener(cameraListener)
        emitter.setCancellable { removeCameraListener(cameraListener) }
    }
}

fun CameraView.cameraOptions(): Observable<Optional<CameraOptions>> =
        Observable.create { emitter ->
            val cameraListener = object: CameraListener() {
                override fun onCameraOpened(options: CameraOptions) {
                    emitter.onNext(options.toOptional())
                }
                override fun onCameraClosed() {
                    emitter.onNext(None)
                }
            }
            emitter.onNext(None)
            addCameraListener(cameraListener)
            emitter.setCancellable { removeCameraListener(cameraListener) }
        }
