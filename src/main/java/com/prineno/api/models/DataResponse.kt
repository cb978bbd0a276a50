/*
 * Models the top-level data payload: three header fields required by BaseResponse and five
 * nullable lists of content models. It also defines the newness rule that Category uses.
 */
package com.prineno.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.prineno.api.adapters.SecondsSinceEpoch
import org.joda.time.DateTime
import org.joda.time.ReadableInstant

@JsonClass(generateAdapter = true)
data class DataResponse(
    @Json(name = "time_generated")
    @SecondsSinceEpoch
    override val timeGenerated: DateTime,

    @Json(name = "time_modified")
    @SecondsSinceEpoch
    override val timeModified: DateTime,

    @Json(name = "version")
    override val version: String,

    @Json(name = "categories")
    val categories: List<Category>?,
    @Json(name = "subcategories")
    val subcategories: List<Subcategory>?,
    @Json(name = "overlays")
    val overlays: List<Overlay>?,
    @Json(name = "templateCategories")
    val templateCategories: List<TemplateCategory>?,
    @Json(name = "templates")
    val templates: List<Template>?
) : BaseResponse

/**
 * True while now is strictly before creation plus two calendar months, so at exactly two months it
 * turns false.
 */
fun isNew(dateTimeCreated: ReadableInstant, now: ReadableInstant): Boolean {
  return now.isBefore(DateTime(dateTimeCreated).plusMonths(2))
}
