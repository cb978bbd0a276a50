/*
 * Converts a Subcategory to and from a JSON object, with a separate child adapter for strings, for
 * epoch-second times and for the overlays list. fromJson reads keys in any order into nullable
 * locals and skips unknown names. After the object closes, it builds Subcategory and throws
 * JsonDataException for a required field that was null or missing. overlays is the only field that
 * may stay absent. toJson writes every field in a fixed order and rejects a null value.
 */
package com.prineno.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.prineno.api.adapters.SecondsSinceEpoch
import org.joda.time.DateTime

class SubcategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Subcategory>() {
  /**
   * Each position here is the index selectName returns, and it must match the when branches in
   * fromJson: for example, time_created is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "name_key",
      "time_modified", "time_created", "overlays")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Types.getFieldJsonQualifierAnnotations reads this field's SecondsSinceEpoch annotation by
   * reflection, using the field name given as a string. Moshi then returns the qualified DateTime
   * adapter. Renaming the field or dropping the annotation breaks that lookup.
   */
  @field:SecondsSinceEpoch
  private val dateTimeAtSecondsSinceEpochAdapter: JsonAdapter<DateTime> =
      moshi.adapter(DateTime::class.java, Types.getFieldJsonQualifierAnnotations(javaClass,
      "dateTimeAtSecondsSinceEpochAdapter"), "timeModified")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "overlays")

  override fun fromJson(reader: JsonReader): Subcategory {
    var name: String? = null
    var nameKey: String? = null
    var timeModified: DateTime? = null
    var timeCreated: DateTime? = null
    var overlays: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'name' was null at ${reader.path}")
        1 -> nameKey = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'nameKey' was null at ${reader.path}")
        2 -> timeModified = dateTimeAtSecondsSinceEpochAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'timeModified' was null at ${reader.path}")
        3 -> timeCreated = dateTimeAtSecondsSinceEpochAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'timeCreated' was null at ${reader.path}")
        // overlays has no null check here and no missing-property check below, so a JSON null and
        // an absent key both leave it null.
        4 -> overlays = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required checks run after endObject, in argument order. If both name and time_created
    // are missing, only the name error is thrown.
    return Subcategory(
        name = name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}"),
        nameKey = nameKey ?: throw JsonDataException("Required property 'nameKey' missing at ${reader.path}"),
        timeModified = timeModified ?: throw JsonDataException("Required property 'timeModified' missing at ${reader.path}"),
        timeCreated = timeCreated ?: throw JsonDataException("Required property 'timeCreated' missing at ${reader.path}"),
        overlays = overlays
    )
  }

  override fun toJson(writer: JsonWriter, value: Subcategory?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("name_key")
    stringAdapter.toJson(writer, value.nameKey)
    writer.name("time_modified")
    dateTimeAtSecondsSinceEpochAdapter.toJson(writer, value.timeModified)
    writer.name("time_created")
    dateTimeAtSecondsSinceEpochAdapter.toJson(writer, value.timeCreated)
    // The overlays name is written even when the value is null; whether the null appears in the
    // output depends on the writer's serializeNulls setting.
    writer.name("overlays")
    nullableListOfStringAdapter.toJson(writer, value.overlays)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Subcategory)"
}
