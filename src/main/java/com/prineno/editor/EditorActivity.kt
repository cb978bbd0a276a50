/*
 * Runs the photo editor screen. It reads the photo, crop, collage, overlay and feed item from its
 * launching intent, creates an editor fragment and a sticker-list fragment on first launch, and
 * passes events between them. A request for an overlay slides the sticker list in. A chosen
 * overlay goes to the feedback controller with a callback that adds it to the editor and slides
 * the list out. The back key goes first to whichever fragment is on screen, judged by the sticker
 * container's visibility, then falls back to hiding the list or the default back action.
 */
package com.prineno.editor

import android.os.Bundle
import android.view.View

import com.lorlano.daggie.Injector
import com.prineno.BaseFragmentActivity
import com.prineno.MainFlow
import com.prineno.R
import com.prineno.api.models.FeedItem
import com.prineno.api.models.Overlay
import com.prineno.api.models.Photo
import com.prineno.collage.Collage
import com.prineno.crop.CroppedImage
import com.prineno.feedback.FeedbackController
import com.prineno.kotlin.startAnimation
import com.prineno.stickers.OnOverlayClickListener
import com.prineno.stickers.OnOverlayRequestedListener
import com.prineno.stickers.StickersFragment
import com.prineno.stickers.stickersFragment
import com.prineno.widget.AspectRatio
import kotlinx.android.synthetic.main.activity_edit.*

import javax.inject.Inject

@MainFlow
class EditorActivity : BaseFragmentActivity(), OnOverlayClickListener, OnOverlayRequestedListener {

    @Inject
    lateinit var feedbackController: FeedbackController

    /**
     * Each extra is read once, on first access, under the same literal key that
     * editorActivityIntent writes; an extra that was never put reads as null.
     */
    private val photo by lazy { intent.getParcelableExtra<Photo>("photo") }
    private val croppedImage by lazy { intent.getParcelableExtra<CroppedImage>("croppedImage") }
    private val collageLayout by lazy { intent.getParcelableExtra<Collage>("collageLayout") }
    private val collageAspect by lazy { intent.getParcelableExtra<AspectRatio>("collageAspect") }
    private val overlay by lazy { intent.getParcelableExtra<Overlay>("overlay") }
    private val feedItem by lazy { intent.getParcelableExtra<FeedItem>("feedItem") }
    private val overlayCategoryId by lazy { intent.getStringExtra("categoryId") }
    /**
     * Looked up again on every access, so it is null until the transaction in onCreate has
     * attached the fragment.
     */
    private val editorFragment
        get() = supportFragmentManager.findFragmentById(R.id.editFragment) as EditorStackFragment?
    private val stickersFragment
        get() = supportFragmentManager.findFragmentById(com.melvolor.babypics.R.id.stickerFragment) as StickersFragment?

    override fun inject(injector: Injector) {
        injector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit)

        // Only on a fresh start; after recreation the fragment manager restores both fragments
        // itself, and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.editFragment, editorStackFragment(
                    photo,
                    croppedImage,
                    collageLayout,
                    collageAspect,
                    overlay
                ))
                .commit()

            supportFragmentManager.beginTransaction()
                .add(com.melvolor.babypics.R.id.stickerFragment, stickersFragment(feedItem, overlayCategoryId))
                .commit()
        }
    }

    override fun onBackPressed() {
        if (stickerFragment.visibility == View.VISIBLE) {
            // A missing fragment (null) and a false result both count as unhandled, and either one
            // hides the list.
            if (stickersFragment?.onBackPressed() != true) {
                hideStickerList()
            }
        } else {
            if (editorFragment?.onBackPressed() != true) {
                super.onBackPressed()
            }
        }
    }

    /**
     * The editor change and the hiding of the list happen only inside the callback handed to the
     * feedback controller, not directly here.
     */
    override fun onOverlayClick(overlay: Overlay, feedItem: FeedItem?, categoryId: String?) {
        feedbackController.handleOverlayClicked(this, overlay) {
            editorFragment?.addOverlay(overlay)
            hideStickerList()
        }
    }

    override fun onOverlayRequested() {
        showStickerList()
    }

    private fun showStickerList() {
        // The container becomes visible as the slide-in starts, so the animation can be seen, and
        // the animation is cleared when it ends.
        stickerFragment.startAnimation(R.anim.fragment_vertical_right_in, { stickerFragment.visibility = View.VISIBLE }, {
            stickerFragment.clearAnimation()
        })
    }

    private fun hideStickerList() {
        // Visibility drops to GONE only after the slide-out ends, because hiding the view earlier
        // would cut off the exit animation.
        stickerFragment.startAnimation(R.anim.fragment_vertical_right_out, onEnd = {
            stickerFragment.visibility = View.GONE
            stickerFragment.clearAnimation()
        })
    }
}
