/*
 * Opens the Instagram profile in the Instagram app when isIntentAvailable accepts an intent pinned
 * to that package. Otherwise it opens the web link in any app that handles it, and shows the
 * generic error toast if none does.
 */
package com.prineno.social

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import com.prineno.R
import com.prineno.kotlin.isIntentAvailable
import com.prineno.kotlin.toast

fun Context.openInstagram() {
    val instagramUri = "https://instagram.com/_u/exampleaccount".toUri()
    val instagramIntent = Intent(Intent.ACTION_VIEW, instagramUri).setPackage("com.instagram.android")
    // Only the browser launch is wrapped in a try; the app launch depends on this check passing.
    if (isIntentAvailable(instagramIntent)) {
        // Open in Instagram app
        startActivity(instagramIntent)
    } else {
        // Open in browser
        try {
            startActivity(Intent(Intent.ACTION_VIEW, "https://instagram.com/exampleaccount".toUri()))
        } catch (e: ActivityNotFoundException) {
            toast(R.string.generic_error_msg)
        }
    }
}
