/*
 * Builds an explicit Intent that opens FeedbackActivity from any Context.
 */
package com.prineno.feedback

import android.content.Context
import android.content.Intent

fun feedbackActivityIntent(context: Context): Intent = Intent(context, FeedbackActivity::class.java)
