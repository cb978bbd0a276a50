/*
 * Shows one photo's thumbnail. Each time a new photo is assigned, the image view is resized to
 * match the photo's aspect ratio.
 */
package com.prineno.creations

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorlano.android.res.getDrawableByAttribute
import com.lorlano.daggie.glide.RemoteImageView
import com.lorlano.widget.ExtendedConstraintLayout
import com.prineno.R
import com.prineno.api.models.Photo
import kotlin.properties.Delegates

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ExtendedConstraintLayout(context, attrs) {

    var photo by Delegates.observable<Photo?>(null) { _, old, new ->
        if (new != null && new != old) {
            findViewById<RemoteImageView>(R.id.imageView).setUri(new.thumbnailUri)
            (findViewById<RemoteImageView>(R.id.imageView).layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = if (new.preSubPhoto == true) "1.0" else new.aspectRatio.toString()
            findViewById<RemoteImageView>(R.id.imageView).requestLayout()
        }
    }

    init {
        inflate(context, R.layout.creation_list_fragment_photo_view, this)
        setBackgroundResource(R.drawable.creation_list_fragment_photo_view_background)
        foreground = context.getDrawableByAttribute(R.attr.selectableItemBackground)
        clipToOutline = true
    }
}
