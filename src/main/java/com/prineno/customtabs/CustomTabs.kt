package com.prineno.customtabs

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri

import com.thefinestartist.finestwebview.FinestWebView
import com.prineno.R
import com.prineno.kotlin.isIntentAvailable

private const val CHROME_PACKAGE = "com.android.chrome"

/**
 * Attempts open `url`   in a custom tab, or default browser if CustomTabs not supported.
 * @param [context] Any context.
 * @param [url] Any url as a `String`.
 */
fun openCustomTab(context: Context, url: String) {
    openCustomTab(context, url.toUri())
}

/**
 * Attempts open `uri`  in a custom tab, or default browser if CustomTabs not supported.
 * @param [context] Any context.
 * @param [uri] Any url as a `Uri`.
 */
fun openCustomTab(context: Context, uri: Uri) {
    try {
        val customTabsIntentBuilder = CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setShowTitle(true)
        val customTabsIntent = customTabsIntentBuilder.build()

        // Checks whether a Chrome activity can view this URI before pinning the tab to that
        // package.
        val isChromeInstalled = run {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.`package` = CHROME_PACKAGE
            intent.data = uri
            context.isIntentAvailable(intent)
        }
        // Without Chrome the package stays unset, so the system picks whichever browser handles
        // the URI.
        if (isChromeInstalled) {
            customTabsIntent.intent.`package` = CHROME_PACKAGE
        }

        customTabsIntent.launchUrl(context, uri)
    } catch (e: ActivityNotFoundException) {
        // Reached when no activity can open the URI at all. The in-app web view is given the
        // application context rather than the caller's.
        FinestWebView.Builder(context.applicationContext).show(uri.toString())
    }
}
