// Stand-in for the ExoPlayer-based video player (jp.satorufujiwara.player): it plays nothing. It reads the video's
// size from the MP4 file (its first track header with a picture size) and reports that size and the player's state
// (preparing, ready; playWhenReady follows play()/pause()); an unreadable video is reported as an error.
package jp.satorufujiwara.player

import android.os.Handler
import android.os.Looper
import android.view.TextureView
import jp.satorufujiwara.player.assets.AssetsVideoSource
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream

class VideoTexturePresenter(private val textureView: TextureView) {

    interface OnVideoSizeChangedListener {
        fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int, ratio: Float)
    }

    interface OnStateChangedListener {
        fun onStateChanged(playWhenReady: Boolean, state: Int)
    }

    interface OnErrorListener {
        fun onError(e: Exception)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val sizeListeners = ArrayList<OnVideoSizeChangedListener>()
    private val stateListeners = ArrayList<OnStateChangedListener>()
    private val errorListeners = ArrayList<OnErrorListener>()
    private var playWhenReady = false
    private var state = STATE_IDLE

    fun onCreate() {}

    fun onDestroy() {
        sizeListeners.clear()
        stateListeners.clear()
        errorListeners.clear()
    }

    fun addOnVideoSizeChangedListener(listener: OnVideoSizeChangedListener) {
        sizeListeners += listener
    }

    fun addOnStateChangedListener(listener: OnStateChangedListener) {
        stateListeners += listener
    }

    fun addOnErrorListener(listener: OnErrorListener) {
        errorListeners += listener
    }

    /**
     * The MP4 header is read here on the calling thread, and the PREPARING state reaches listeners
     * at once; the size and READY are posted to the main thread. ExoPlayer instead prepares a
     * source on its own playback thread.
     */
    fun setSource(source: AssetsVideoSource) {
        setState(STATE_PREPARING)
        try {
            val size = openAsset(source).use { videoSize(DataInputStream(it), Long.MAX_VALUE) }
                ?: throw IOException("no video track in ${source.uri}")
            mainHandler.post {
                sizeListeners.toList().forEach { it.onVideoSizeChanged(size.first, size.second, 1f) }
                setState(STATE_READY)
            }
        } catch (e: IOException) {
            mainHandler.post {
                errorListeners.toList().forEach { it.onError(e) }
                setState(STATE_IDLE)
            }
        }
    }

    fun play() {
        playWhenReady = true
        stateListeners.toList().forEach { it.onStateChanged(playWhenReady, state) }
    }

    fun pause() {
        playWhenReady = false
        stateListeners.toList().forEach { it.onStateChanged(playWhenReady, state) }
    }

    /**
     * The position is ignored in this stub; the library's presenter hands it on to ExoPlayer's
     * seek.
     */
    fun seekTo(positionMs: Long) {}

    fun release() {
        state = STATE_IDLE
    }

    private fun setState(state: Int) {
        this.state = state
        stateListeners.toList().forEach { it.onStateChanged(playWhenReady, state) }
    }

    private fun openAsset(source: AssetsVideoSource): InputStream {
        val path = source.uri.path.orEmpty().removePrefix("/android_asset/")
        return textureView.context.assets.open(path)
    }

    /** Walks the MP4 boxes (moov/trak/tkhd) within [end] bytes; the first track header with a size gives it. */
    private fun videoSize(data: DataInputStream, end: Long): Pair<Int, Int>? {
        var read = 0L
        while (read + 8 <= end) {
            val size = data.readInt().toLong() and 0xffffffffL
            val type = String(ByteArray(4).also { data.readFully(it) }, Charsets.ISO_8859_1)
            val length = if (size == 1L) data.readLong() - 16 else if (size == 0L) end - read - 8 else size - 8
            read += if (size == 1L) 16 + length else 8 + length
            when (type) {
                "moov", "trak" -> videoSize(data, length)?.let { return it }
                "tkhd" -> {
                    val version = data.readUnsignedByte()
                    data.skipFully((if (version == 1) 35 else 23) + 52)
                    val width = data.readInt() ushr 16
                    val height = data.readInt() ushr 16
                    data.skipFully((length - (if (version == 1) 96 else 84)).toInt())
                    if (width > 0 && height > 0) return width to height
                }
                else -> data.skipFully(length.toInt())
            }
        }
        return null
    }

    private fun DataInputStream.skipFully(count: Int) {
        var left = count
        while (left > 0) {
            val skipped = skipBytes(left)
            if (skipped <= 0) throw IOException("truncated MP4")
            left -= skipped
        }
    }

    companion object {
        const val STATE_IDLE = 1
        const val STATE_PREPARING = 2
        const val STATE_BUFFERING = 3
        const val STATE_READY = 4
        const val STATE_ENDED = 5
    }
}
