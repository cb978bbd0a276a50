package com.prineno.notifications

import android.app.NotificationManager
import androidx.annotation.StringRes
import com.prineno.R

/**
 * The app's notification channels; each channel's id is its name.
 */
enum class Channel(@StringRes val nameRes: Int, val importance: Int) {
    PUSH(R.string.notification_channel_push, NotificationManager.IMPORTANCE_DEFAULT)
}
