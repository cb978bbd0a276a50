/*
 * A ConstraintLayout row that inflates bucket_view into itself and shows one Bucket's preview
 * image, name and count, filled in through the observable bucket property.
 */
package com.prineno.images

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.prineno.R
import kotlinx.android.synthetic.main.bucket_view.view.*
import kotlin.properties.Delegates

class BucketView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs) {

    // region Model
    // Views are only refreshed when the bucket actually changes
    var bucket: Bucket? by Delegates.observable<Bucket?>(null) { _, oldBucket, bucket ->
        if (oldBucket != bucket) {
            previewImageView.setUri(bucket?.previewUri)
            bucketNameView.text = bucket?.name
            // For a null bucket this shows the text "null", because toString() is called on a null
            // Int.
            bucketCountView.text = bucket?.count.toString()
        }
    }
    // endregion

    // region Init
    init {
        inflate(context, R.layout.bucket_view, this)
    }
    // endregion
}
