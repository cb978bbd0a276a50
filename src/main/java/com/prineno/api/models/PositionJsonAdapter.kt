/*
 * Reads and writes Position as a JSON object with keys x and y, both required and non-null.
 * Unknown keys are skipped when reading.
 */
package com.prineno.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PositionJsonAdapter(moshi: Moshi) : JsonAdapter<Position>() {

  private val options: JsonReader.Options = JsonReader.Options.of("x", "y")

  /**
   * One adapter reads and writes both coordinates.
   */
  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "x")

  override fun toString(): String {
    return "GeneratedJsonAdapter(Position)"
  }

  /**
   * Example: {"x":1.5} reads x, ends the object with y still null, and throws "Required property
   * 'y' missing". If x repeats, its last value is kept.
   */
  override fun fromJson(reader: JsonReader): Position {
    var x: Double? = null
    var y: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for x and 1 for y, following the order in options.
      when (reader.selectName(options)) {
        0 -> {
          x = doubleAdapter.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'x' was null at ${reader.path}")
        }
        1 -> {
          y = doubleAdapter.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'y' was null at ${reader.path}")
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Position(
        x = x ?: throw JsonDataException("Required property 'x' missing at ${reader.path}"),
        y = y ?: throw JsonDataException("Required property 'y' missing at ${reader.path}")
    )
  }

  /**
   * Always writes both keys, x first, so the output has the shape fromJson requires.
   */
  override fun toJson(writer: JsonWriter, value: Position?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("x")
    doubleAdapter.toJson(writer, value.x)
    writer.name("y")
    doubleAdapter.toJson(writer, value.y)
    writer.endObject()
  }
}
