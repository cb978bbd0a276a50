// Stand-in for the OneSignal push SDK 3.x (com.onesignal:OneSignal): accepts the set-up calls; no push service here.
package com.onesignal

import android.content.Context

object OneSignal {

    enum class LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    enum class OSInFocusDisplayOption { None, InAppAlert, Notification }

    class Builder internal constructor() {
        fun inFocusDisplaying(displayOption: OSInFocusDisplayOption) = this
        fun unsubscribeWhenNotificationsAreDisabled(set: Boolean) = this
        fun init() {}
    }

    @JvmStatic
    fun setLogLevel(logCatLevel: LOG_LEVEL, visualLevel: LOG_LEVEL) {}

    @JvmStatic
    fun startInit(context: Context) = Builder()
}
