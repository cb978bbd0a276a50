/*
 * Describes a template parsed from JSON by a generated Moshi adapter. name and nameKey may be
 * null, the thumbnail is given as both a file name and a Uri, and the times use the
 * SecondsSinceEpoch-qualified adapter.
 */
package com.prineno.api.models

import android.net.Uri
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.prineno.api.adapters.SecondsSinceEpoch
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class Template(
    @Json(name = "name")
    val name: String?,
    @Json(name = "name_key")
    val nameKey: String?,
    @Json(name = "thumbnail_filename")
    val thumbnailFilename: String,
    @Json(name = "thumbnail_url")
    val thumbnailUrl: Uri,
    @Json(name = "time_modified")
    @SecondsSinceEpoch
    val timeModified: DateTime,
    @Json(name = "time_created")
    @SecondsSinceEpoch
    val timeCreated: DateTime,
    @Json(name = "template_details")
    val details: List<TemplateDetails>
)
