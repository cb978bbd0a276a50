/*
 * Hands each message to Log.println unchanged, under the caller's priority and tag.
 */
package com.lorlano.daggie.logback

import android.util.Log

import javax.inject.Inject

/** Writes to LogCat. */
class LogCatLogger @Inject constructor() {
    fun log(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
    }
}
