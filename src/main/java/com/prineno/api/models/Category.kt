/*
 * Holds one category as decoded from JSON, with snake_case keys mapped to properties and three
 * timestamps read through the SecondsSinceEpoch qualifier. isNew hands off to the package-level
 * two-month rule, and getDisplayName chooses between the plain name and the string looked up
 * through nameKey.
 */
package com.prineno.api.models

import android.content.Context
import android.net.Uri
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.prineno.api.adapters.SecondsSinceEpoch
import com.prineno.kotlin.getString
import org.joda.time.DateTime
import org.joda.time.ReadableInstant
import java.util.Locale

@JsonClass(generateAdapter = true)
data class Category(
    @Json(name = "name")
    val name: String,

    @Json(name = "name_key")
    val nameKey: String,

    @Json(name = "image_filename")
    val imageFilename: String,

    @Json(name = "image_url")
    val imageUri: Uri,

    @Json(name = "image_time_modified")
    @SecondsSinceEpoch
    val imageTimeModified: DateTime,

    @Json(name = "time_modified")
    @SecondsSinceEpoch
    val timeModified: DateTime,

    @Json(name = "time_created")
    @SecondsSinceEpoch
    val timeCreated: DateTime,

    @Json(name = "subcategories")
    val subcategories: List<String>? = null
) {
    /**
     * Newness is measured from timeCreated, not timeModified, so later edits never make a category
     * new again.
     */
    fun isNew(now: ReadableInstant): Boolean {
        return isNew(timeCreated, now)
    }

    fun getDisplayName(context: Context): String? {
        val resolvedName = context.getString(nameKey, name)

        // In English, use the plain name unless the localised one only differs from it by a
        // known spelling variant ("Premmie"/"Preemie" or "our"/"or").
        return when (Locale.getDefault().language) {
            "en" -> when {
                // A null lookup result is passed back as null; it does not fall back to name.
                resolvedName == null || resolvedName == name -> resolvedName
                resolvedName == "Premmie Proud" && name == "Preemie Proud" -> resolvedName
                resolvedName == "Preemie Proud" && name == "Premmie Proud" -> resolvedName
                // Both checks are plain substring tests. For example, resolved "Colour" with name
                // "Color" returns "Colour", but any pair where one string contains "our" and the
                // other "or" also matches.
                resolvedName.contains("our") && name.contains("or") -> resolvedName
                resolvedName.contains("or") && name.contains("our") -> resolvedName
                else -> name
            }
            else -> resolvedName
        }
    }
}
