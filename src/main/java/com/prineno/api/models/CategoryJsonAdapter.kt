/*
 * Reads and writes Category JSON by hand with Moshi, one branch per key. Each delegate adapter is
 * fetched from the given Moshi once, at construction. The three timestamps share one adapter
 * obtained with the SecondsSinceEpoch qualifier, so they use whatever conversion is registered for
 * it. fromJson gathers values into locals and then rejects any required field that is missing.
 * toJson writes all eight keys in a fixed order.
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

class CategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Category>() {
  /**
   * The index order here must match the when branches in fromJson. selectName returns the position
   * of the matched key, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
  "name_key", "image_filename", "image_url", "image_time_modified", "time_modified", "time_created",
      "subcategories")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val uriAdapter: JsonAdapter<Uri> = moshi.adapter(Uri::class.java, emptySet(), "imageUri")

  // The qualifier on this field is read back by reflection when the adapter is created.
  @field:SecondsSinceEpoch
  private val dateTimeAtSecondsSinceEpochAdapter: JsonAdapter<DateTime> =
      moshi.adapter(DateTime::class.java,
      Types.getFieldJsonQualifierAnnotations(this.javaClass, "dateTimeAtSecondsSinceEpochAdapter"),
      "imageTimeModified")

  /**
   * The result of this adapter is stored without a null check, which matches the nullable
   * subcategories property.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "subcategories")

  /**
   * Keys may arrive in any order, and unknown keys are skipped.
   */
  override fun fromJson(reader: JsonReader): Category {
    var name: String? = null
    var nameKey: String? = null
    var imageFilename: String? = null
    var imageUri: Uri? = null
    var imageTimeModified: DateTime? = null
    var timeModified: DateTime? = null
    var timeCreated: DateTime? = null
    var subcategories: List<String>? = null
    // Tells an absent key apart from an explicit null, since subcategories holds null in both
    // cases.
    var subcategories_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'name' was null at ${reader.path}")
        1 -> nameKey = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'nameKey' was null at ${reader.path}")
        2 -> imageFilename = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'imageFilename' was null at ${reader.path}")
        3 -> imageUri = uriAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'imageUri' was null at ${reader.path}")
        4 -> imageTimeModified = dateTimeAtSecondsSinceEpochAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'imageTimeModified' was null at ${reader.path}")
        5 -> timeModified = dateTimeAtSecondsSinceEpochAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'timeModified' was null at ${reader.path}")
        6 -> timeCreated = dateTimeAtSecondsSinceEpochAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'timeCreated' was null at ${reader.path}")
        7 -> {
          subcategories = nullableListOfStringAdapter.fromJson(reader)
          subcategories_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after the whole object is read. A key given an explicit null has
    // already failed inside the loop, so these checks catch keys that never appeared, reporting
    // the first one in declaration order.
    if (name == null) {
      throw JsonDataException("Required property 'name' missing at ${reader.path}")
    }
    if (nameKey == null) {
      throw JsonDataException("Required property 'nameKey' missing at ${reader.path}")
    }
    if (imageFilename == null) {
      throw JsonDataException("Required property 'imageFilename' missing at ${reader.path}")
    }
    if (imageUri == null) {
      throw JsonDataException("Required property 'imageUri' missing at ${reader.path}")
    }
    if (imageTimeModified == null) {
      throw JsonDataException("Required property 'imageTimeModified' missing at ${reader.path}")
    }
    if (timeModified == null) {
      throw JsonDataException("Required property 'timeModified' missing at ${reader.path}")
    }
    if (timeCreated == null) {
      throw JsonDataException("Required property 'timeCreated' missing at ${reader.path}")
    }
    // Built without subcategories so that the constructor default applies; copy then replaces it
    // only when the key was present.
    val result = Category(
        name = name,
        nameKey = nameKey,
        imageFilename = imageFilename,
        imageUri = imageUri,
        imageTimeModified = imageTimeModified,
        timeModified = timeModified,
        timeCreated = timeCreated
    )
    // For example, "subcategories": null sets the flag and yields null, while an absent key keeps
    // the default, which is also null here.
    return result.copy(subcategories = if (subcategories_set) subcategories else result.subcategories)
  }

  /**
   * A null Category is rejected outright; callers who want null output must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: Category?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("name_key")
    stringAdapter.toJson(writer, value.nameKey)
    writer.name("image_filename")
    stringAdapter.toJson(writer, value.imageFilename)
    writer.name("image_url")
    uriAdapter.toJson(writer, value.imageUri)
    writer.name("image_time_modified")
    dateTimeAtSecondsSinceEpochAdapter.toJson(writer, value.imageTimeModified)
    writer.name("time_modified")
    dateTimeAtSecondsSinceEpochAdapter.toJson(writer, value.timeModified)
    writer.name("time_created")
    dateTimeAtSecondsSinceEpochAdapter.toJson(writer, value.timeCreated)
    writer.name("subcategories")
    nullableListOfStringAdapter.toJson(writer, value.subcategories)
    writer.endObject()
  }

  /**
   * A fixed label used when the adapter is printed.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Category").append(')') }
}
