// Stand-in for Facebook app links (com.facebook.android:facebook-applinks): no ad network here, so there is deferred
// app-link data only when a test sets deferredTargetUri (the link an install from an ad would carry).
package com.facebook.applinks

import android.content.Context
import android.net.Uri

class AppLinkData private constructor(val targetUri: Uri?) {

    fun interface CompletionHandler {
        fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?)
    }

    companion object {
        @JvmStatic
        var deferredTargetUri: Uri? = null

        @JvmStatic
        fun fetchDeferredAppLinkData(context: Context, completionHandler: CompletionHandler) {
            completionHandler.onDeferredAppLinkDataFetched(deferredTargetUri?.let(::AppLinkData))
        }
    }
}
