/*
 * A vertical card with an optional title and message plus top and bottom video cards, set up from
 * the same IntroContainer attributes as the slideshow card. After construction, startVideos
 * assigns the videos. Playback updates and teardown reach both cards only through
 * updatePlaybackState and onDestroy, which forward each call to the top card, then the bottom one.
 */
package com.prineno.landing

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.lorlano.daggie.injector
import com.prineno.R
import com.prineno.kotlin.setTextOrHide
import kotlinx.android.synthetic.main.intro_video_container.view.*
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class IntroVideoContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    // Declared before init so the delegates exist when init assigns them
    var title: CharSequence? by object : ObservableProperty<CharSequence?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: CharSequence?, newValue: CharSequence?) {
            if (oldValue != newValue) titleView.setTextOrHide(newValue)
        }
    }

    var message: CharSequence? by object : ObservableProperty<CharSequence?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: CharSequence?, newValue: CharSequence?) {
            if (oldValue != newValue) messageView.setTextOrHide(newValue)
        }
    }

    /**
     * Like title and message, videoTitle reaches its view only on a real change; init never sets
     * it, so it stays null until a caller assigns it.
     */
    var videoTitle: CharSequence? by object : ObservableProperty<CharSequence?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: CharSequence?, newValue: CharSequence?) {
            if (oldValue != newValue) videoTitleView.setTextOrHide(newValue)
        }
    }

    init {
        context.injector.inject(this)
        inflate(context, R.layout.intro_video_container, this)
        orientation = VERTICAL
        clipChildren = false
        clipToPadding = false
        // Unlike the slideshow card, no padding is set here, and the colours default to the
        // paragraph text colour.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IntroContainer, defStyleAttr, 0)
        try {
            val defaultColour = ContextCompat.getColor(context, R.color.paragraph_text)
            title = typedArray.getString(R.styleable.IntroContainer_title)
            titleView.setTextColor(typedArray.getColor(R.styleable.IntroContainer_titleColor, defaultColour))
            message = typedArray.getString(R.styleable.IntroContainer_message)
            messageView.setTextColor(typedArray.getColor(R.styleable.IntroContainer_messageColor, defaultColour))
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Each null argument hides its card and clears its video; e.g. startVideos(videoTop) shows
     * only the top card.
     */
    fun startVideos(topVideo: Video? = null, bottomVideo: Video? = null) {
        topVideoCardView.visibility = if (topVideo != null) View.VISIBLE else View.GONE
        topVideoCardView.video = topVideo
        bottomVideoCardView.visibility = if (bottomVideo != null) View.VISIBLE else View.GONE
        bottomVideoCardView.video = bottomVideo
    }

    fun updatePlaybackState() {
        topVideoCardView.updatePlaybackState()
        bottomVideoCardView.updatePlaybackState()
    }

    fun onDestroy() {
        topVideoCardView.onDestroy()
        bottomVideoCardView.onDestroy()
    }

    /**
     * Looks up each card's inner view by an ID from the com.melvolor.babypics resources and sets
     * its elevation to zero; the safe call skips a card where no such view is found.
     */
    fun removeCardElevation() {
        topVideoCardView.findViewById<CardView>(com.melvolor.babypics.R.id.cardView)?.cardElevation = 0f
        bottomVideoCardView.findViewById<CardView>(com.melvolor.babypics.R.id.cardView)?.cardElevation = 0f
    }
}
