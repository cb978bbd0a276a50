/*
 * Shows a placeholder message with an optional icon, title, description and button, and fills it
 * from styled attributes when it is created. Each observable property writes to its child view
 * only when the value changes, and it hides that view when the value is 0 or blank. The button is
 * shown only when it has non-blank text and isButtonVisible is true, so both properties funnel
 * through updateButtonVisibility. A button click goes to the optional callback first and then to
 * the relay behind buttonClicks().
 */
package com.prineno.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import androidx.transition.TransitionManager
import com.jakewharton.rxrelay2.PublishRelay
import com.lorlano.widget.ExtendedConstraintLayout
import com.prineno.R
import io.reactivex.Observable
import kotlinx.android.synthetic.main.empty_view.view.*
import kotlin.properties.Delegates

/**
 * View that displays a message when there is no other data to display.
 */
class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.emptyViewStyle
) : ExtendedConstraintLayout(context, attrs, defStyleAttr) {

    var onButtonClickListener: (() -> Unit)? = null

    /**
     * A value of 0 means no icon, so the view is hidden, while any other resource id shows it.
     */
    var iconResource: Int by Delegates.observable(0) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            iconView.setImageResource(newValue)
            iconView.visibility = if (newValue == 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * Controls the width and height of the icon (always the same size).
     */
    var iconSize: Int by Delegates.observable(resources.getDimensionPixelSize(R.dimen.empty_view_icon_size_small)) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            iconView.layoutParams.width = newValue
            iconView.layoutParams.height = newValue
            // Changing the layoutParams fields in place does not re-measure the icon by itself, so
            // a layout pass is requested here.
            requestLayout()
        }
    }

    var iconTintList: ColorStateList? by Delegates.observable<ColorStateList?>(null) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            iconView.imageTintList = newValue
        }
    }

    var title: CharSequence? by Delegates.observable<CharSequence?>(null) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            titleView.text = newValue
            // Null, empty or whitespace-only text hides the title entirely rather than leaving an
            // empty gap.
            titleView.visibility = if (newValue.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }

    var description: CharSequence? by Delegates.observable<CharSequence?>(null) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            descriptionView.text = newValue
            descriptionView.visibility = if (newValue.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }

    var buttonText: CharSequence? by Delegates.observable<CharSequence?>(null) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            button.text = newValue
            // Visibility depends on both the text and isButtonVisible, so it is recomputed instead
            // of being set directly.
            updateButtonVisibility()
        }
    }

    var isButtonVisible: Boolean by Delegates.observable(true) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateButtonVisibility()
        }
    }

    private val buttonClicksRelay = PublishRelay.create<Any>()

    init {
        // The layout must be inflated before the assignments below, because their observers write
        // to the inflated child views.
        inflate(context, R.layout.empty_view, this)

        // Decode styled attributes (indices into R.styleable.EmptyView)
        context.obtainStyledAttributes(attrs, R.styleable.EmptyView, defStyleAttr, 0).run {
            // Passing the current value as the fallback keeps the defaults when the attribute is
            // absent. Setting the same value again does not fire the observer.
            iconResource = getResourceId(3, iconResource)
            iconSize = getDimensionPixelSize(4, iconSize)
            // getColorStateList returns null when the attribute is not set, so the elvis operator
            // keeps the existing tint.
            iconTintList = getColorStateList(5) ?: iconTintList
            title = getString(6)
            description = getString(2)
            buttonText = getString(0)
            isButtonVisible = getBoolean(1, isButtonVisible)
            // The TypedArray must be recycled once it has been read, and it cannot be used after
            // this call.
            recycle()
        }

        // Register for events
        button.setOnClickListener { onButtonClick() }

        // Avoid clipping
        clipToPadding = false
        clipChildren = false
    }

    private fun onButtonClick() {
        onButtonClickListener?.invoke()
        // The relay emits Unit for every click, even when no callback is set.
        buttonClicksRelay.accept(Unit)
    }

    /**
     * It is exposed as an Observable so that subscribers can only listen and cannot push clicks
     * themselves.
     */
    fun buttonClicks(): Observable<Any> = buttonClicksRelay

    internal fun updateButtonVisibility() {
        // This animates the button's appearance or disappearance within this layout.
        TransitionManager.beginDelayedTransition(this)
        button.visibility = if (buttonText.isNullOrBlank() || !isButtonVisible) View.GONE else View.VISIBLE
    }
}
