/*
 * Renders an Overlay's thumbnail in a tile with a tint, a new-arrival badge and a lock marker, all
 * refreshed when overlay is assigned. Setting aspectRatio reshapes the image through its
 * ConstraintLayout dimension ratio. flip turns flippable overlays about the Y axis, and reset
 * undoes that turn so a reused view starts unflipped. The companion functions compare overlays by
 * identity (nameKey) and by content (thumbnail and lock state).
 */
package com.prineno.stickers

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.lorlano.android.res.getDouble
import com.lorlano.widget.ExtendedConstraintLayout
import com.prineno.R
import com.prineno.api.models.Overlay
import com.prineno.data.getThumbnailImage
import com.prineno.data.setImage
import kotlinx.android.synthetic.main.overlay_view.view.*
import kotlin.properties.Delegates
import org.joda.time.DateTime

/**
 * A view which renders an [Overlay]. Will display a new-arrivals badge if the overlay is new-arrival.
 */
class OverlayView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ExtendedConstraintLayout(context, attrs) {

    var overlay: Overlay? by Delegates.observable<Overlay?>(null) { _, old, new ->
        if (new != old && new != null) {
            with(imageView) {
                setImage(new.getThumbnailImage())
                // Overlays with disableColorWheel keep their own colors; all others get the
                // default tint.
                if (new.disableColorWheel) {
                    imageView.clearColorFilter()
                } else {
                    imageView.setColorFilter(ContextCompat.getColor(context, R.color.overlay_view_default_tint))
                }
            }

            // Newness is judged at bind time, so the badge stays unchanged while the same overlay
            // remains assigned.
            val now = DateTime.now()
            val isNewArrival = new.isNew(now)
            badgeView.text = if (isNewArrival) context.getString(R.string._new) else null
            badgeView.isVisible = isNewArrival

            lockView.isVisible = new.locked
        }
    }

    var aspectRatio: Double by Delegates.observable(resources.getDouble(R.dimen.overlay_view_aspect_ratio_default)) { _, old, new ->
        if (new != old) {
            imageView.apply {
                (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = new.toString()
                requestLayout()
            }
        }
    }

    init {
        inflate(context, R.layout.overlay_view, this)
        background = context.getDrawable(R.drawable.overlay_view_background)
    }

    fun flip() {
        if (overlay?.flippable == true) {
            // Camera distance scales with width, so 200 px gives 2000, which reduces perspective
            // distortion during the turn.
            imageView.cameraDistance = width * 10f
            // Only an angle of exactly 0 goes to 180; any other angle, including one caught
            // mid-animation, heads back to 0.
            val rotationY = if (imageView.rotationY == 0f) 180f else 0f
            imageView.animate()
                    .setDuration(300)
                    .rotationY(rotationY)
                    .start()
        }
    }

    fun reset() {
        imageView.clearAnimation()
        imageView.rotationY = 0f
    }

    companion object {
        fun identityEqual(a: Overlay, b: Overlay) = a.nameKey == b.nameKey
        fun contentEqual(a: Overlay, b: Overlay) = a.thumbnailUri == b.thumbnailUri && a.locked == b.locked
    }
}
