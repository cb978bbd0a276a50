/*
 * Holds the server's reply to a password update and maps one known message to a localized string.
 */
package com.prineno.user

import android.content.Context
import com.squareup.moshi.Json
import com.prineno.R

data class UserPasswordUpdateResponse(
        @Json(name = "success") val success: Boolean, @Json(name = "msg") val msg: String?) {

    fun getMessageText(context: Context): String? {
        // Only an exact match is translated. Any other text, including null, is returned
        // unchanged.
        return if (msg == PASSWORD_UPDATED_RAW_KEY) {
            context.getString(R.string.password_updated_successfully)
        } else msg
    }

    companion object {
        private const val PASSWORD_UPDATED_RAW_KEY = "Password changed successfully."
    }
}
