/*
 * A vertical card that shows an optional title and message above two independent image slideshows,
 * top and bottom. Title, message and their colours come from the IntroContainer styled attributes
 * at construction. Callers then supply paths and frame intervals for each slideshow, and an empty
 * path list hides that slideshow.
 */
package com.prineno.landing

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.lorlano.daggie.injector
import com.prineno.R
import com.prineno.kotlin.setTextOrHide
import kotlinx.android.synthetic.main.intro_slideshow_container.view.*
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class IntroSlideshowContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    // Declared before init so the delegates exist when init assigns them
    var title: CharSequence? by object : ObservableProperty<CharSequence?>(null) {
        // Text is pushed to the view only when the value changes; because the initial value is
        // null, a missing attribute (null) leaves the view untouched during init.
        override fun afterChange(property: KProperty<*>, oldValue: CharSequence?, newValue: CharSequence?) {
            if (oldValue != newValue) titleView.setTextOrHide(newValue)
        }
    }

    var message: CharSequence? by object : ObservableProperty<CharSequence?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: CharSequence?, newValue: CharSequence?) {
            if (oldValue != newValue) messageView.setTextOrHide(newValue)
        }
    }

    init {
        context.injector.inject(this)
        inflate(context, R.layout.intro_slideshow_container, this)
        orientation = VERTICAL
        clipChildren = false
        clipToPadding = false
        // One dimension is applied to all four sides.
        resources.getDimensionPixelSize(R.dimen.intro_slideshow_container_padding).let { setPadding(it, it, it, it) }
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IntroContainer, defStyleAttr, 0)
        // The typed array is recycled in finally so it is released even if a lookup throws; both
        // colours fall back to the card text colour.
        try {
            val defaultColour = ContextCompat.getColor(context, R.color.intro_card_text_color)
            title = typedArray.getString(R.styleable.IntroContainer_title)
            titleView.setTextColor(typedArray.getColor(R.styleable.IntroContainer_titleColor, defaultColour))
            message = typedArray.getString(R.styleable.IntroContainer_message)
            messageView.setTextColor(typedArray.getColor(R.styleable.IntroContainer_messageColor, defaultColour))
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Visibility follows the count: zero paths gives GONE, one or more gives VISIBLE. The vararg
     * array is copied into a list.
     */
    fun setTopImagePaths(vararg paths: String) {
        topSlideshowImageView.visibility = if (paths.isNotEmpty()) View.VISIBLE else View.GONE
        topSlideshowImageView.imagePaths = paths.toList()
    }

    fun setBottomImagePaths(vararg paths: String) {
        bottomSlideshowImageView.visibility = if (paths.isNotEmpty()) View.VISIBLE else View.GONE
        bottomSlideshowImageView.imagePaths = paths.toList()
    }

    fun setTopIntervalMillis(intervalMillis: Long) {
        topSlideshowImageView.intervalMillis = intervalMillis
    }

    fun setBottomIntervalMillis(intervalMillis: Long) {
        bottomSlideshowImageView.intervalMillis = intervalMillis
    }
}
