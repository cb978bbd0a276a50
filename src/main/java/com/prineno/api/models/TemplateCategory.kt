/*
 * Holds one template category read from JSON under snake_case keys. Both timestamps carry the
 * SecondsSinceEpoch qualifier, so a matching DateTime adapter decodes them.
 */
package com.prineno.api.models

import android.net.Uri
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.prineno.api.adapters.SecondsSinceEpoch
import org.joda.time.DateTime

/**
 * Only name, nameKey and templates may be null, and templates defaults to null when omitted.
 */
@JsonClass(generateAdapter = true)
data class TemplateCategory(
    @Json(name = "name")
    val name: String?,

    @Json(name = "name_key")
    val nameKey: String?,

    @Json(name = "image_url")
    val imageUrl: Uri,

    @SecondsSinceEpoch
    @Json(name = "time_modified")
    val timeModified: DateTime,

    @SecondsSinceEpoch
    @Json(name = "time_created")
    val timeCreated: DateTime,

    @Json(name = "templates")
    val templates: List<String>? = null
)
