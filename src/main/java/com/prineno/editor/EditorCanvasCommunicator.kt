/*
 * Relays collage canvas events to the editor fragment. Canvas touches hide text entry, and an
 * overlay press shows it only on a double tap of a text overlay. Overlay presses, additions and
 * removals all push refreshFilterTrigger. A cell click caches the background image on an IO thread
 * before calling the fragment.
 */
package com.prineno.editor

import android.net.Uri
import androidx.lifecycle.Lifecycle
import com.prineno.R
import com.prineno.collage.CollageLayoutView
import com.prineno.images.cacheImage
import com.prineno.widget.AspectRatio
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.slf4j.LoggerFactory

class EditorCanvasCommunicator(private val fragment: EditorFragment) : CollageLayoutView.ShimCanvasCommunicator {

  private val log = LoggerFactory.getLogger(EditorCanvasCommunicator::class.java.name)

  override fun onCanvasTouched() {
    fragment.hideTextEntry()
  }

  override fun onCellClicked(cellIndex: Int, aspectRatio: AspectRatio) {
    val imgView = fragment.view!!
      .findViewById<CollageLayoutView>(R.id.collageContainerLayout)
      .backgroundImage
    // Without a background image, the fragment receives Uri.EMPTY instead of a cached Uri.
    val cachedUri = imgView?.let { cacheImage(it) } ?: Single.just<Uri>(Uri.EMPTY)

    cachedUri
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment, Lifecycle.Event.ON_STOP)))
      .subscribe({ uri -> fragment.processCellClick(cellIndex, aspectRatio, uri) },
        { error -> log.warn("Failed to cache background image", error) })
  }

  override fun onOverlayPressedUp(tapCount: Int) {
    if (fragment.bpCanvas.selectedOverlay is TextOverlay && tapCount >= 2) {
      fragment.showTextEntry()
    } else {
      fragment.hideTextEntry()
    }

    fragment.refreshFilterTrigger.accept(Unit)
  }

  override fun onOverlayAdded() {
    fragment.refreshFilterTrigger.accept(Unit)
  }

  override fun onOverlayRemoved() {
    fragment.refreshFilterTrigger.accept(Unit)
  }
}
