/*
 * Sets or clears a toolbar's back icon and its click listener; the two setup variants differ only
 * in whether the callback receives the activity.
 */
package com.lorlano.android.support

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import com.prineno.R

/**
 * With no callback given, tapping the icon navigates up to the activity's parent in the same task.
 */
fun Toolbar.setUpNavigation(activity: Activity, onUpClick: (Activity) -> Unit = { NavUtils.navigateUpFromSameTask(activity) }) {
    setNavigationIcon(R.drawable.ic_back)
    setNavigationOnClickListener { onUpClick(activity) }
}

fun Toolbar.setUpNavigation(onUpClick: () -> Unit) {
    setNavigationIcon(R.drawable.ic_back)
    setNavigationOnClickListener { onUpClick() }
}

fun Toolbar.removeUpNavigation() {
    setNavigationIcon(null)
    setNavigationOnClickListener(null)
}
