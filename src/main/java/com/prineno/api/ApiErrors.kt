/*
 * Error description strings returned by the API, matched exactly against
 * ErrorResponse.description.
 */
package com.prineno.api

const val API_ERROR_DESCRIPTION_USER_NOT_FOUND = "User not found."

const val API_ERROR_DESCRIPTION_INVALID_SUBSCRIPTION = "User cannot be registered. Invalid subscription"

internal val successErrorMessages = listOf(
    API_ERROR_DESCRIPTION_USER_NOT_FOUND,
    API_ERROR_DESCRIPTION_INVALID_SUBSCRIPTION
)
