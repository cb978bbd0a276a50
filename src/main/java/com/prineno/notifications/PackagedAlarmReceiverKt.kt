/*
 * Holds the extra keys the alarm receiver reads and a helper that swaps fixed app-name text for
 * this build's name.
 */
@file:JvmName("PackagedAlarmReceiverKt")

package com.prineno.notifications

import android.content.Context
import com.prineno.BuildConfig
import com.prineno.R

const val EXTRA_NOTIFICATION_TITLE_RES = "titleRes"
const val EXTRA_NOTIFICATION_MESSAGE_RES = "messageRes"

fun String.fixAppName(context: Context) =
    if (BuildConfig.FLAVOR_variant == "babypics") this else {
        // For example, with app_name "X", "Baby Pics" and "BabyPics" both become "X".
        context.getString(R.string.app_name).let { replace("Baby Pics", it).replace("BabyPics", it) }
    }
