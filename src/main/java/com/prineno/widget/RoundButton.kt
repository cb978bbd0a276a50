/*
 * A pill-shaped button built as a ConstraintLayout holding a label and a loading indicator, with
 * its colours, text, icon and loading state exposed as observable properties. Each property setter
 * calls an update method only when the value actually changes, and that method pushes the value
 * into the child views or the background drawable. The constructor inflates the layout and
 * resolves the background layer before applying XML attributes, because those assignments already
 * fire the update callbacks. The corner radius follows the height on every size change.
 */
package com.prineno.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.transition.TransitionManager
import android.util.AttributeSet

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.prineno.R

import kotlinx.android.synthetic.main.round_button.view.*

import kotlin.properties.Delegates

class RoundButton @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

  var backgroundColor: ColorStateList? by Delegates.observable(ContextCompat.getColorStateList(context, R.color.round_button_background_default)) { _, oldValue, newValue ->
    if (newValue != oldValue) {
      updateBackgroundColor()
    }
  }

  var foregroundColor: ColorStateList? by Delegates.observable(ContextCompat.getColorStateList(context, R.color.round_button_foreground_default)) { _, oldValue, newValue ->
    if (newValue != oldValue) {
      updateForegroundColor()
    }
  }

  var text: CharSequence? by Delegates.observable<CharSequence?>(null) { _, oldValue, newValue ->
    if (newValue != oldValue) {
      labelView.text = newValue

      // Text changes re-run updateIcon because the icon padding depends on whether the text is
      // blank.
      updateIcon()
    }
  }

  var isLoading: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
    if (newValue != oldValue) {
      updateVisibilities()
    }
  }

  var icon: Drawable? by Delegates.observable<Drawable?>(null) { _, oldValue, newValue ->
    if (newValue != oldValue) {
      updateIcon()
    }
  }

  private val iconPadding: Int by lazy {
    context.resources.getDimensionPixelSize(R.dimen.rounded_button_icon_padding)
  }

  private val backgroundLayerDrawable: GradientDrawable

  init {
    // Inflating and resolving the background must come before the attribute assignments below,
    // since their callbacks touch labelView and backgroundLayerDrawable.
    inflate(context, R.layout.round_button, this)

    setBackgroundResource(R.drawable.rounded_button)
    // This assumes the rounded_button drawable is a RippleDrawable whose background layer is a
    // GradientDrawable; otherwise the constructor throws ClassCastException.
    backgroundLayerDrawable =
      (background as RippleDrawable).findDrawableByLayerId(android.R.id.background) as GradientDrawable

    context.obtainStyledAttributes(attrs, R.styleable.RoundButton, 0, 0).apply {
      try {
        // Each attribute that is absent falls back to the current value, so the default is kept
        // and no callback fires.
        backgroundColor = getColorStateList(2)
            ?: backgroundColor
        foregroundColor = getColorStateList(3)
            ?: foregroundColor
        text = getText(1) ?: text
        icon = getDrawable(0) ?: icon
      } finally {
        recycle()
      }
    }

    // The explicit updates are needed because the delegates' initial values never trigger their
    // callbacks, and attributes equal to the defaults don't either.
    updateBackgroundColor()
    updateForegroundColor()
    updateVisibilities()
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)

    updateCornerRadius()
  }

  fun setText(@StringRes stringResource: Int) {
    text = resources.getString(stringResource)
  }

  @VisibleForTesting
  internal fun updateBackgroundColor() {
    backgroundLayerDrawable.color = backgroundColor
  }

  @VisibleForTesting
  internal fun updateForegroundColor() {
    labelView.setTextColor(foregroundColor)
    loadingView.indeterminateTintList = foregroundColor
  }

  @VisibleForTesting
  internal fun updateIcon() {
    labelView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
    // For example, with text "" or "  " the padding is 0, so an icon shown alone gets no gap
    // beside it.
    labelView.compoundDrawablePadding = if (text.isNullOrBlank()) 0 else iconPadding
  }

  @VisibleForTesting
  internal fun updateVisibilities() {
    // Uses the shared transition, so the loading view and label fade together instead of switching
    // instantly.
    TransitionManager.beginDelayedTransition(this, transition)

    // INVISIBLE, unlike GONE, keeps each view's layout space while it is hidden.
    loadingView.visibility = if (isLoading) VISIBLE else INVISIBLE
    labelView.visibility = if (isLoading) INVISIBLE else VISIBLE
  }

  private fun updateCornerRadius() {
    // For example, a height of 48px gives a radius of 24px, which makes fully round ends.
    backgroundLayerDrawable.cornerRadius = height / 2f
  }

}
