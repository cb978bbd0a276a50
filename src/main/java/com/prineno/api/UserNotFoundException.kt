package com.prineno.api

/** Thrown when the API reports that the user was not found. */
class UserNotFoundException(
    val activeSubscription: Boolean,
    val preSubUser: Boolean,
    description: String?
) : ApiException("User not found.", description)
