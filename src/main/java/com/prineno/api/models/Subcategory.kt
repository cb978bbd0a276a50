/*
 * Describes a subcategory parsed from JSON, with creation and modification times read as seconds
 * since the epoch and an optional overlays list that defaults to null.
 */
package com.prineno.api.models

import android.content.Context
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.prineno.api.adapters.SecondsSinceEpoch
import com.prineno.kotlin.getString
import org.joda.time.DateTime
import org.joda.time.ReadableInstant

@JsonClass(generateAdapter = true)
data class Subcategory(
        @Json(name = "name")
        val name: String,
        @Json(name = "name_key")
        val nameKey: String,
        @Json(name = "time_modified")
        @SecondsSinceEpoch
        val timeModified: DateTime,
        @Json(name = "time_created")
        @SecondsSinceEpoch
        val timeCreated: DateTime,
        @Json(name = "overlays")
        val overlays: List<String>? = null
) {
        /**
         * Passes timeCreated to a two-argument isNew, so newness depends on when the subcategory
         * was created, not when it was modified.
         */
        fun isNew(now: ReadableInstant) = isNew(timeCreated, now)

        fun getDisplayName(context: Context) = context.getString(nameKey, name)
}
