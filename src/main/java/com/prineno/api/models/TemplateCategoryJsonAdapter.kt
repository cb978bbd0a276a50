/*
 * Converts TemplateCategory to and from JSON objects with Moshi. Each field goes through a
 * sub-adapter built once from the Moshi instance in the constructor. fromJson accepts keys in any
 * order and collects them into locals. It then requires image_url, time_modified and time_created
 * to be present and non-null before it builds the data class. toJson writes all six keys in a
 * fixed order.
 */
package com.prineno.api.models

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.prineno.api.adapters.SecondsSinceEpoch
import org.joda.time.DateTime

class TemplateCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateCategory>() {
  /**
   * The position of each key here is the index that selectName returns in fromJson, so reordering
   * this list means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "name_key", "image_url",
      "time_modified", "time_created", "templates")

  /**
   * Shared by name and nameKey, because both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val uriAdapter: JsonAdapter<Uri> = moshi.adapter(Uri::class.java, emptySet(), "imageUrl")

  // The qualifier on this field is read back by name to build the adapter.
  @field:SecondsSinceEpoch
  private val dateTimeAtSecondsSinceEpochAdapter: JsonAdapter<DateTime> =
      moshi.adapter(DateTime::class.java,
          Types.getFieldJsonQualifierAnnotations(javaClass, "dateTimeAtSecondsSinceEpochAdapter"),
          "timeModified")

  /**
   * Built from a parameterized List<String> type so that the element type reaches Moshi.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "templates")

  override fun toString(): String = "GeneratedJsonAdapter(TemplateCategory)"

  override fun fromJson(reader: JsonReader): TemplateCategory? {
    var name: String? = null
    var nameKey: String? = null
    var imageUrl: Uri? = null
    var timeModified: DateTime? = null
    var timeCreated: DateTime? = null
    var templates: List<String>? = null
    // Tells an explicit "templates" key, even a null one, apart from an absent key.
    var templates_set = false

    reader.beginObject()
    while (reader.hasNext()) {
      // For example, the key "image_url" yields 2. Any key not in options yields -1.
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> nameKey = nullableStringAdapter.fromJson(reader)
        2 -> {
          imageUrl = uriAdapter.fromJson(reader)
          if (imageUrl == null) {
            throw JsonDataException("Non-null value 'imageUrl' was null at ${reader.path}")
          }
        }
        3 -> {
          timeModified = dateTimeAtSecondsSinceEpochAdapter.fromJson(reader)
          if (timeModified == null) {
            throw JsonDataException("Non-null value 'timeModified' was null at ${reader.path}")
          }
        }
        4 -> {
          timeCreated = dateTimeAtSecondsSinceEpochAdapter.fromJson(reader)
          if (timeCreated == null) {
            throw JsonDataException("Non-null value 'timeCreated' was null at ${reader.path}")
          }
        }
        5 -> {
          templates = nullableListOfStringAdapter.fromJson(reader)
          templates_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit null was already rejected inside the loop. This catches a key that never
    // appeared.
    if (imageUrl == null) {
      throw JsonDataException("Required property 'imageUrl' missing at ${reader.path}")
    }
    if (timeModified == null) {
      throw JsonDataException("Required property 'timeModified' missing at ${reader.path}")
    }
    if (timeCreated == null) {
      throw JsonDataException("Required property 'timeCreated' missing at ${reader.path}")
    }
    // templates is left out here, so the constructor default applies first.
    val result = TemplateCategory(
        name = name,
        nameKey = nameKey,
        imageUrl = imageUrl,
        timeModified = timeModified,
        timeCreated = timeCreated
    )
    // With no "templates" key the default null is kept. With "templates": ["a"] the copy gets
    // ["a"].
    return result.copy(templates = if (templates_set) templates else result.templates)
  }

  override fun toJson(writer: JsonWriter, value: TemplateCategory?) {
    // This adapter rejects null itself; the nullSafe() wrapper handles null values.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("name_key")
    nullableStringAdapter.toJson(writer, value.nameKey)
    writer.name("image_url")
    uriAdapter.toJson(writer, value.imageUrl)
    writer.name("time_modified")
    dateTimeAtSecondsSinceEpochAdapter.toJson(writer, value.timeModified)
    writer.name("time_created")
    dateTimeAtSecondsSinceEpochAdapter.toJson(writer, value.timeCreated)
    // templates is written even when it is null. Whether a null value is emitted is left to the
    // writer's own settings.
    writer.name("templates")
    nullableListOfStringAdapter.toJson(writer, value.templates)
    writer.endObject()
  }
}
