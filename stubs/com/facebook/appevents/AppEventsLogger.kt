// Stand-in for the Facebook SDK's app-events logger (com.facebook:facebook-core): no Facebook here, so nothing is
// reported.
package com.facebook.appevents

import android.app.Application

object AppEventsLogger {
    @JvmStatic
    fun activateApp(application: Application) {}
}
