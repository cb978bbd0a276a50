/*
 * Builds an intent that opens LandingActivity as the root of a new task, clearing any existing
 * activities.
 */
@file:JvmName("LandingActivityKt")

package com.prineno.landing

import android.content.Context
import android.content.Intent

fun landingActivityIntent(context: Context): Intent = Intent(context, LandingActivity::class.java).apply {
    addFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
    )
}
