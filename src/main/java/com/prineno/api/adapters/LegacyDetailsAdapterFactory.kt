/*
 * Wraps Moshi's usual LegacyDetails adapter so the value may arrive either as a JSON object or as
 * a string holding that object's JSON. Any other token raises JsonDataException. Writing always
 * produces the string form.
 */
package com.prineno.api.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.prineno.api.models.LegacyDetails
import java.lang.reflect.Type

object LegacyDetailsAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type != LegacyDetails::class.java) {
            return null
        }

        // nextAdapter skips this factory, so the delegate is the adapter Moshi would otherwise
        // pick; moshi.adapter here would return this wrapper again.
        val adapter: JsonAdapter<LegacyDetails> = moshi.nextAdapter(
                this,
                type,
                annotations)

        return object : JsonAdapter<LegacyDetails>() {

            override fun fromJson(reader: JsonReader): LegacyDetails? {
                when (reader.peek()) {
                    JsonReader.Token.BEGIN_OBJECT -> {
                        return adapter.fromJson(reader)
                    }
                    JsonReader.Token.STRING -> {
                        // The delegate parses the string's contents as a separate JSON document,
                        // e.g. "{}" reads like {}.
                        return adapter.fromJson(reader.nextString())
                    }
                    else -> {
                        throw JsonDataException("Expected either object or string, got " + reader.peek())
                    }
                }
            }

            override fun toJson(writer: JsonWriter, value: LegacyDetails?) {
                // The delegate's JSON text is written as one string value, which reads back
                // through the STRING branch.
                writer.value(adapter.toJson(value))
            }
        }
    }
}
