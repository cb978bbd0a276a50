/*
 * Shows a long-duration Snackbar whose icon and background come from a SnackbarType. The Fragment
 * and Activity overloads turn a throwable or a string resource into text and find a host view, and
 * all of them end in the top-level showSnackbar. ERROR is the default type.
 */
package com.prineno.kotlin

import android.app.Activity
import android.os.Build
import android.text.Layout
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.google.android.material.snackbar.Snackbar
import com.prineno.R

fun showSnackbar(view: View?, type: SnackbarType, message: String) {
    // view must be non-null, or !! throws; the Fragment overloads pass the fragment's current
    // view.
    Snackbar.make(view!!, message, Snackbar.LENGTH_LONG).apply {
        // The text view is looked up by its id; if it is not found, only the background colour is
        // applied.
        this.view.findViewById<TextView>(R.id.snackbar_text)?.let { textView ->

            if (Build.VERSION.SDK_INT >= 23) {
                textView.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NORMAL
            }

            textView.maxLines = 4

            val resources = view.resources
            val drawablePadding = resources.getDimensionPixelSize(R.dimen.error_snackbar_drawable_padding)
            // The icon is inflated with the current theme, so theme attributes in the vector
            // resolve.
            val drawable = VectorDrawableCompat.create(view.resources, type.iconRes, view.context.theme)

            textView.compoundDrawablePadding = drawablePadding
            // Intrinsic bounds let the icon keep its own size, placed left of the text.
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }

        this.view.setBackgroundResource(type.colorRes)
    }.show()
}

/**
 * Falls back to the throwable's toString when it has no localized message.
 */
private fun throwableMessage(throwable: Throwable) = throwable.localizedMessage ?: "$throwable"


fun Fragment.showSnackbar(throwable: Throwable, type: SnackbarType = SnackbarType.ERROR) {
    showSnackbar(throwableMessage(throwable), type)
}


fun Fragment.showSnackbar(@StringRes messageRes: Int, type: SnackbarType = SnackbarType.ERROR) {
    showSnackbar(getString(messageRes), type)
}


fun Fragment.showSnackbar(message: String, type: SnackbarType = SnackbarType.ERROR) {
    showSnackbar(view, type, message)
}


fun Activity.showSnackbar(throwable: Throwable, type: SnackbarType = SnackbarType.ERROR) {
    showSnackbar(throwableMessage(throwable), type)
}


fun Activity.showSnackbar(@StringRes messageRes: Int, type: SnackbarType = SnackbarType.ERROR) {
    showSnackbar(getString(messageRes), type)
}


fun Activity.showSnackbar(message: String, type: SnackbarType = SnackbarType.ERROR) {
    // Uses the content frame under the decor view; if the window or that view is missing, nothing
    // is shown.
    window?.decorView?.rootView?.findViewById<View>(android.R.id.content)?.let { view -> showSnackbar(view, type, message) }
}
