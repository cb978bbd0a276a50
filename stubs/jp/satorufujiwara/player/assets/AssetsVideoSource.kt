// Stand-in for the player's asset video source (jp.satorufujiwara.player): the video file's uri
// (file:///android_asset/...); the buffer settings are kept but nothing buffers.
package jp.satorufujiwara.player.assets

import android.net.Uri

class AssetsVideoSource private constructor(val uri: Uri, val userAgent: String, val bufferSegmentSize: Int, val bufferSegmentCount: Int) {

    class Builder internal constructor(private val uri: Uri, private val userAgent: String) {
        private var bufferSegmentSize = 64 * 1024
        private var bufferSegmentCount = 256
        fun bufferSegmentSize(size: Int) = apply { bufferSegmentSize = size }
        fun bufferSegmentCount(count: Int) = apply { bufferSegmentCount = count }
        fun build() = AssetsVideoSource(uri, userAgent, bufferSegmentSize, bufferSegmentCount)
    }

    companion object {
        @JvmStatic
        fun newBuilder(uri: Uri, userAgent: String) = Builder(uri, userAgent)
    }
}
