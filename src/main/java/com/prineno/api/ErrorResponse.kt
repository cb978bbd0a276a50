package com.prineno.api

import com.squareup.moshi.Json
import com.prineno.user.User

/** Response from TOTSIE_API describing an error. */
data class ErrorResponse(

    @Json(name = "success")
    val isSuccess: Boolean,

    @Json(name = "error_key")
    val key: String?,

    @Json(name = "user")
    val user: User?,

    @Json(name = "error")
    val error: String? = null,

    @Json(name = "message")
    val message: String? = null,

    @Json(name = "active_subscription")
    val activeSubscription: Boolean = false,

    @Json(name = "old_bp_app")
    val preSubUser: Boolean = false,

    @Json(name = "lottery")
    val lottery: Boolean = false
) {
    /** Throw if this error response was generated on a success response. */
    init {
        // A success body is accepted as an error only with an active subscription, no lottery flag
        // and no user, or with a message listed in successErrorMessages.
        if (isSuccess && (!activeSubscription || lottery || user != null) &&
            !successErrorMessages.contains(message)) {
            throw ResponseFormatException()
        }
    }

    /** Get the error description, if one exists. */
    val description: String? get() = error ?: message
}
