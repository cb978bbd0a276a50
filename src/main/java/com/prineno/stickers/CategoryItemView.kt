/*
 * Card that shows a CategoryItem. Assigning categoryItem fills in the title, the image and a badge
 * counting new overlays, and formatNewLabel builds the badge text with the count highlighted in
 * the accent color.
 */
package com.prineno.stickers

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.lorlano.android.res.getDrawableByAttribute
import com.prineno.R
import com.prineno.data.setImage
import com.prineno.kotlin.highlightMatches
import kotlinx.android.synthetic.main.category_item_view.view.*
import kotlin.properties.Delegates

class CategoryItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : CardView(context, attrs) {

    private val highlightColor
            by lazy { ContextCompat.getColor(context, R.color.colorAccent) }

    /**
     * Equal or null assignments are ignored, so clearing the item leaves the previous content on
     * screen.
     */
    var categoryItem: CategoryItem? by Delegates.observable<CategoryItem?>(null) { _, old, new ->
        if (new != old && new != null) {
            titleView.text = new.title
            imageView.setImage(new.image)
            // The badge shows only for a positive count; zero or a negative count hides it and
            // clears its text.
            badgeView.text = if (new.newCount > 0) formatNewLabel(new.newCount) else null
            badgeView.isVisible = new.newCount > 0
        }
    }

    init {
        inflate(context, R.layout.category_item_view, this)
        cardElevation = resources.getDimension(R.dimen.card_elevation)
        radius = resources.getDimension(R.dimen.card_corner_radius)
        foreground = context.getDrawableByAttribute(R.attr.selectableItemBackground)
    }

    internal fun formatNewLabel(count: Int): CharSequence? {
        val countText = count.toString()
        // For example, 3 yields some_new_overlays filled with "3", and 1 yields one_new_overlay;
        // either string is upper-cased before the digits are highlighted.
        val message = if (count > 1) {
            context.getString(R.string.some_new_overlays, countText)
        } else {
            context.getString(R.string.one_new_overlay)
        }.toUpperCase()
        return message.highlightMatches(countText, highlightColor)
    }
}
