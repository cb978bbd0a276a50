/*
 * Moshi adapter factory for types annotated with Enveloped. It delegates to the next adapter for
 * the same type with that annotation removed, reads a JSON object, and keeps only the value under
 * the named key. Other types get null, so Moshi moves on to later factories.
 */
package com.prineno.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Generic enveloped JSON factory, this factory unwraps enveloped values without the pain of specifying the adapter ourself.
 */
object EnvelopeJsonAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Proceeds only when exactly one Enveloped annotation is present; otherwise the factory
        // returns null.
        annotations.filterIsInstance<Enveloped>().singleOrNull()?.let { enveloped ->
            val delegateAnnotations = annotations.filter { it !is Enveloped }.toSet()
            val adapter = moshi.nextAdapter<Any>(this, type, delegateAnnotations)
            // Options are built once per adapter, so selectName can match the key on every read
            // without building strings.
            val options = JsonReader.Options.of(enveloped.name)
            return object : JsonAdapter<Any>() {
                // Enveloped values can only be parsed; serialising always throws.
                override fun toJson(writer: JsonWriter, value: Any?): Nothing {
                    // Writing enveloped values is not supported
                    throw UnsupportedOperationException()
                }

                override fun fromJson(reader: JsonReader): Any? {
                    var value: Any? = null
                    reader.beginObject()
                    while (reader.hasNext()) {
                        // selectName returns 0 for the single option and -1 for any other key.
                        // Example: with name "data", {"meta":1,"data":{...}} yields the parsed
                        // data. A missing key yields null, and a repeated key keeps the last
                        // value.
                        when (reader.selectName(options)) {
                            0 -> value = adapter.fromJson(reader)
                            else -> reader.run { skipName(); skipValue() }
                        }
                    }
                    reader.endObject()
                    return value
                }

            }
        }
        return null
    }
}
