// Stand-in for the CameraView 1.x camera device (com.otaliastudios:cameraview): a View whose "camera" opens on
// start(), reports both facings and the flash modes, and on capturePicture() hands back a JPEG it makes
// (a plain image of the view's size, its colour telling the facing apart) through CameraListener.onPictureTaken.
package com.otaliastudios.cameraview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import java.io.ByteArrayOutputStream

enum class Facing { BACK, FRONT }

enum class Flash { OFF, ON, AUTO, TORCH }

class CameraOptions internal constructor(val supportedFacing: Set<Facing>, val supportedFlash: Set<Flash>)

abstract class CameraListener {
    open fun onCameraOpened(options: CameraOptions) {}
    open fun onCameraClosed() {}
    open fun onPictureTaken(jpeg: ByteArray) {}
}

object CameraUtils {
    fun interface BitmapCallback {
        fun onBitmapReady(bitmap: Bitmap)
    }

    @JvmStatic
    fun decodeBitmap(source: ByteArray, callback: BitmapCallback) {
        BitmapFactory.decodeByteArray(source, 0, source.size)?.let { callback.onBitmapReady(it) }
    }
}

class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val listeners = ArrayList<CameraListener>()

    var facing = Facing.BACK
    var flash = Flash.OFF
    var isStarted = false
        private set

    fun addCameraListener(listener: CameraListener) {
        listeners += listener
    }

    fun removeCameraListener(listener: CameraListener) {
        listeners -= listener
    }

    fun start() {
        if (isStarted) return
        isStarted = true
        val options = CameraOptions(Facing.values().toSet(), Flash.values().toSet())
        dispatch { it.onCameraOpened(options) }
    }

    fun stop() {
        if (!isStarted) return
        isStarted = false
        dispatch { it.onCameraClosed() }
    }

    fun destroy() {
        stop()
        listeners.clear()
    }

    fun capturePicture() {
        if (!isStarted) return
        val picture = Bitmap.createBitmap(width.takeIf { it > 0 } ?: 640, height.takeIf { it > 0 } ?: 480, Bitmap.Config.ARGB_8888)
        picture.eraseColor(if (facing == Facing.BACK) Color.GRAY else Color.LTGRAY)
        val jpeg = ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        picture.recycle()
        dispatch { it.onPictureTaken(jpeg) }
    }

    /** Listeners are called on the main thread, after the call that caused it, as the camera would. */
    private fun dispatch(call: (CameraListener) -> Unit) {
        mainHandler.post { listeners.toList().forEach(call) }
    }
}
