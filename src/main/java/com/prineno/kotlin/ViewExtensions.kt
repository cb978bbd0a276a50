/*
 * View helpers: setting text or a hint and hiding the view when it is empty, loading compound
 * drawables from resource ids, typed access to a RecyclerView's layout manager and a view's layout
 * params, and loading asset images through Glide.
 */
package com.prineno.kotlin

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import com.prineno.widget.RoundButton

/**
 * The inflater comes from the view's own context, so inflated layouts pick up that context's
 * theme.
 */
val View.layoutInflater: LayoutInflater get() = LayoutInflater.from(context)

fun TextView.setTextOrHide(text: CharSequence?) {
    setText(text)
    // Null or empty text gives GONE, so the view also gives up its layout space, not just its
    // visibility.
    visibility = if (text?.isNotEmpty() == true) View.VISIBLE else View.GONE
}

fun RoundButton.setTextOrHide(text: CharSequence?) {
    this.text = text
    visibility = if (text?.isNotEmpty() == true) View.VISIBLE else View.GONE
}

fun EditText.setHintOrHide(hint: CharSequence?) {
    this.hint = hint
    visibility = if (hint?.isNotEmpty() == true) View.VISIBLE else View.GONE
}

fun TextView.setCompoundDrawables(@DrawableRes left: Int? = null, @DrawableRes top: Int? = null, @DrawableRes right: Int? = null, @DrawableRes bottom: Int? = null) {
    // A null id leaves that side without a drawable; all four sides are replaced, so drawables set
    // earlier are cleared unless passed again.
    val leftDrawable = left?.let { context.getDrawable(it) }
    val topDrawable = top?.let { context.getDrawable(it) }
    val rightDrawable = right?.let { context.getDrawable(it) }
    val bottomDrawable = bottom?.let { context.getDrawable(it) }
    setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable)
}

/**
 * Null when no layout manager is set or the one set is not a LinearLayoutManager.
 */
val RecyclerView.linearLayoutManager get() = layoutManager as? LinearLayoutManager

fun ImageView.setAssetPath(path: String): ViewTarget<ImageView, Drawable> =
        Glide.with(this).load(Uri.parse("file:///android_asset/$path")).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(this)

/**
 * The cast throws if the layout params are null or not MarginLayoutParams, so the parent must give
 * its children margin params.
 */
val View.marginLayoutParams get() = layoutParams as ViewGroup.MarginLayoutParams
