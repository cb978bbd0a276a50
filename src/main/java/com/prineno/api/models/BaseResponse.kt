/*
 * Shared response contract: version and timestamps, ordered by modification time only.
 */
package com.prineno.api.models

import org.joda.time.DateTime

interface BaseResponse {
    val version: String

    val timeGenerated: DateTime

    val timeModified: DateTime


    fun isBefore(other: BaseResponse) = timeModified.isBefore(other.timeModified)
}
