package com.prineno.api

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Singleton

/** Gives access to values stored in the "api" SharedPreferences. */
@Singleton class LegacyController @Inject constructor(context: Context) {

    /**
     * Private mode keeps the file to this app. A missing token reads as an empty string, never
     * null.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("api", Context.MODE_PRIVATE)

    /** Stored auth token, or an empty string if none is stored. */
    val authToken: String get() = prefs.getString("auth_token", "") ?: ""
}
