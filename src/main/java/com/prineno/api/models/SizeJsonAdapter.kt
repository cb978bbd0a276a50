/*
 * Converts a Size to and from a JSON object with the float fields width and height. The keys may
 * come in any order, and unknown keys are skipped. fromJson collects each field into a nullable
 * local and builds Size only after the object closes. It throws JsonDataException when a field is
 * null or missing. toJson writes both fields and rejects a null value.
 */
package com.prineno.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SizeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Size>() {
  /**
   * The indexes match the when branches in fromJson: 0 is width, 1 is height, and any other name
   * gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("width", "height")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "width")

  override fun fromJson(reader: JsonReader): Size {
    var width: Float? = null
    var height: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last one wins.
        0 -> width = floatAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'width' was null at ${reader.path}")
        1 -> height = floatAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'height' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Size(
        width = width ?: throw JsonDataException("Required property 'width' missing at ${reader.path}"),
        height = height ?: throw JsonDataException("Required property 'height' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: Size?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("width")
    floatAdapter.toJson(writer, value.width)
    writer.name("height")
    floatAdapter.toJson(writer, value.height)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Size)"
}
