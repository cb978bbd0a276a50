/*
 * Converts SuccessResponse to and from a JSON object holding one "success" boolean. fromJson scans
 * every name, keeps only "success" and skips the rest, then builds the object after endObject.
 * toJson writes that same single field.
 */
package com.prineno.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SuccessResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SuccessResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isSuccess")

  override fun toString(): String = "GeneratedJsonAdapter(SuccessResponse)"

  override fun fromJson(reader: JsonReader): SuccessResponse {
    var isSuccess: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "success" (its index in options) and -1 for any other name, so
      // {"success":true,"x":1} skips "x" and keeps isSuccess = true.
      when (reader.selectName(options)) {
        0 -> isSuccess = booleanAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'isSuccess' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "success" key throws JsonDataException here, and a false value makes
    // SuccessResponse's init throw IllegalArgumentException.
    return SuccessResponse(
        isSuccess = isSuccess ?:
            throw JsonDataException("Required property 'isSuccess' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: SuccessResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value.isSuccess)
    writer.endObject()
  }
}
