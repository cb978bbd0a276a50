/*
 * Reads and writes a Transform as a JSON object with keys "a", "b", "c" and "d". All four are
 * required and non-null. One primitive double adapter serves every field. Unknown keys are
 * skipped. Missing keys are reported only after the object closes, and toJson always writes all
 * four keys.
 */
package com.prineno.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TransformJsonAdapter(moshi: Moshi) : JsonAdapter<Transform>() {
	private val options: JsonReader.Options =
			JsonReader.Options.of("a", "b", "c", "d")

	/**
	 * javaPrimitiveType asks Moshi for its primitive double adapter, which is shared by all four
	 * fields.
	 */
	private val doubleAdapter: JsonAdapter<Double> =
			moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "a")

	override fun toString(): String = "GeneratedJsonAdapter(Transform)"

	override fun fromJson(reader: JsonReader): Transform {
		var a: Double? = null
		var b: Double? = null
		var c: Double? = null
		var d: Double? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// The indexes follow options order: 0 to 3 map to a to d. For example, {"b":2,"a":1}
			// sets b first, then a.
			when (reader.selectName(options)) {
				0 -> a = doubleAdapter.fromJson(reader) ?:
						throw JsonDataException("Non-null value 'a' was null at ${reader.path}")

				1 -> b = doubleAdapter.fromJson(reader) ?:
						throw JsonDataException("Non-null value 'b' was null at ${reader.path}")

				2 -> c = doubleAdapter.fromJson(reader) ?:
						throw JsonDataException("Non-null value 'c' was null at ${reader.path}")

				3 -> d = doubleAdapter.fromJson(reader) ?:
						throw JsonDataException("Non-null value 'd' was null at ${reader.path}")

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// This drops any extra key and its whole value, so only a to d affect the
					// result.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Each field is checked here only after endObject. For example, {"a":1,"b":2,"c":3} fails
		// on d, because d is still null.
		return Transform(
				a = a ?:
						throw JsonDataException("Required property 'a' missing at ${reader.path}"),
				b = b ?:
						throw JsonDataException("Required property 'b' missing at ${reader.path}"),
				c = c ?:
						throw JsonDataException("Required property 'c' missing at ${reader.path}"),
				d = d ?:
						throw JsonDataException("Required property 'd' missing at ${reader.path}")
		)
	}

	override fun toJson(writer: JsonWriter, value: Transform?) {
		if (value == null) {
			// Null values are rejected; a nullSafe wrapper is needed to write a nullable
			// Transform.
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("a")
		doubleAdapter.toJson(writer, value.a)
		writer.name("b")
		doubleAdapter.toJson(writer, value.b)
		writer.name("c")
		doubleAdapter.toJson(writer, value.c)
		writer.name("d")
		doubleAdapter.toJson(writer, value.d)
		writer.endObject()
	}
}
