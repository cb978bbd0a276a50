/*
 * Plays a looping video from app assets in a frame sized to the video's aspect ratio, and swaps in
 * a placeholder image when playback fails or goes idle. Assigning video resizes both child views,
 * gives the presenter a buffered asset source and starts it. Listeners registered once in init
 * handle looping, errors and frame sizes that don't match. Hosts must call updatePlaybackState as
 * visibility changes and onDestroy when finished, since the view does neither itself.
 */
package com.prineno.landing

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.prineno.R
import com.prineno.kotlin.getDisplayRect
import com.prineno.kotlin.setAssetPath
import com.prineno.widget.AspectRatio

import jp.satorufujiwara.player.VideoTexturePresenter
import jp.satorufujiwara.player.assets.AssetsVideoSource

import kotlin.properties.Delegates

import kotlinx.android.synthetic.main.intro_video_view.view.*

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class IntroVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val log: Logger = LoggerFactory.getLogger(IntroVideoView::class.java.name)

    /**
     * Lazy so the presenter is built only after inflate has made videoView available; its first
     * access is the onCreate call in init.
     */
    private val videoTexturePresenter by lazy { VideoTexturePresenter(videoView) }

    /**
     * Only a change to a non-null value reloads; assigning null, or the same video again, keeps
     * the current source playing.
     */
    var video by Delegates.observable(null as Video?) { _, oldValue: Video?, newValue: Video? ->
        if (oldValue != newValue && newValue != null) {
            updateSize()
            videoTexturePresenter.setSource(
                AssetsVideoSource
                    .newBuilder(Uri.parse("file:///android_asset/${newValue.videoAssetPath}"), "UserAgent")
                    .bufferSegmentSize(65536)
                    .bufferSegmentCount(512)
                    .build(),
            )
            videoTexturePresenter.play()
        }
    }

    init {
        View.inflate(context, R.layout.intro_video_view, this)
        videoTexturePresenter.onCreate()

        videoTexturePresenter.addOnVideoSizeChangedListener(object : VideoTexturePresenter.OnVideoSizeChangedListener {
            override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int, ratio: Float) {
                if (videoWidth > 0 && videoHeight > 0) {
                    // Compares proportions by cross-multiplying. For a 1080x1080 view and a
                    // 1920x1080 video, 1080*1920 exceeds 1080*1080, so width becomes
                    // 1080*1920/1080 = 1920 and the frame overflows sideways; equal proportions
                    // change nothing.
                    if (height * videoWidth < width * videoHeight) {
                        videoView.layoutParams.height = width * videoHeight / videoWidth
                    } else if (height * videoWidth > width * videoHeight) {
                        videoView.layoutParams.width = height * videoWidth / videoHeight
                    }
                }
            }
        })

        videoTexturePresenter.addOnStateChangedListener(object : VideoTexturePresenter.OnStateChangedListener {
            override fun onStateChanged(playWhenReady: Boolean, state: Int) {
                when (state) {
                    // Playback ended: loop from the start
                    5 -> {
                        videoTexturePresenter.seekTo(0L)
                        videoTexturePresenter.play()
                    }
                    // Idle
                    1 -> {
                        showErrorPlaceholder()
                    }
                }
            }
        })

        videoTexturePresenter.addOnErrorListener(object : VideoTexturePresenter.OnErrorListener {
            override fun onError(e: Exception) {
                if (log.isErrorEnabled) {
                    log.error("Video error", e)
                }
                showErrorPlaceholder()
            }
        })

    }

    /**
     * Does nothing while no video is set.
     */
    private fun showErrorPlaceholder() {
        video?.let { errorImageView.setAssetPath(it.placeholderAssetPath) }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateSize()
    }

    /**
     * Skips until the view has been measured, so a video set earlier is sized later through
     * onSizeChanged. With measuredWidth 1080 and a factor of 1.5, both views become 1080 by 720.
     */
    private fun updateSize() {
        if (measuredWidth > 0) {
            val aspectRatio = video?.aspectRatio ?: AspectRatio.SQUARE
            val factor = aspectRatio.factor
            videoView.layoutParams.width = measuredWidth
            videoView.layoutParams.height = (measuredWidth / factor).toInt()
            errorImageView.layoutParams.width = measuredWidth
            errorImageView.layoutParams.height = (measuredWidth / factor).toInt()
        }
    }

    fun updatePlaybackState() {
        if (isOnScreen()) {
            videoTexturePresenter.play()
        } else {
            videoTexturePresenter.pause()
        }
    }

    fun onDestroy() {
        videoTexturePresenter.release()
        videoTexturePresenter.onDestroy()
    }

    /**
     * Counts as visible only if the view and its ancestors are shown and its on-screen rect
     * overlaps the display rect.
     */
    private fun isOnScreen(): Boolean {
        return when {
            !isShown -> false
            else -> {
                Rect().let {
                    getGlobalVisibleRect(it)
                    it.intersect(context.getDisplayRect())
                }
            }
        }
    }

}
