/*
 * Builds an explicit Intent that opens TrialActivity from any context.
 */
@file:JvmName("TrialActivityKt")

package com.prineno.landing

import android.content.Context
import android.content.Intent

fun trialActivityIntent(context: Context): Intent = Intent(context, TrialActivity::class.java)
