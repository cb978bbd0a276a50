/*
 * Supplies a list adapter for values marked @SkipBadElements. It reads each array element with the
 * element type's own adapter and drops elements whose parsing throws JsonDataException. Writing
 * encodes every element with no filtering.
 */
package com.prineno.api.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * An alternate implementation of list type adapters for Kotlin where the elements of the
 * array are silently skipped if they throw a JsonDataException during json parsing.
 */
class SkipBadElementsListAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val hasSkipBadElements = annotations.any {
            it is SkipBadElements
        }

        if (!hasSkipBadElements) {
            return null
        }

        // collectionElementType takes Foo from List<Foo>. The element adapter is requested without
        // qualifiers, so it is the ordinary one for that type.
        val adapter: JsonAdapter<Any> = moshi.adapter(Types.collectionElementType(type, MutableList::class.java))
        return SkipBadElementsListAdapter(adapter)
    }

    private class SkipBadElementsListAdapter(private val elementAdapter: JsonAdapter<Any>) : JsonAdapter<List<Any?>>() {

        override fun fromJson(reader: JsonReader): List<Any?> {
            val result: MutableList<Any?> = mutableListOf()
            reader.beginArray()
            while (reader.hasNext()) {
                try {
                    // peekJson reads ahead on a separate reader, so a failure partway through an
                    // element leaves the outer reader at that element's start.
                    val listReader = reader.peekJson()
                    result.add(elementAdapter.fromJson(listReader))
                } catch (dataException: JsonDataException) {
                    // the bad element is skipped below
                }
                // Runs for good and bad elements alike to move past the value: for a list of ints,
                // [1, "x", 3] yields [1, 3]. Exceptions other than JsonDataException still
                // propagate.
                reader.skipValue()
            }
            reader.endArray()
            return result
        }

        override fun toJson(writer: JsonWriter, value: List<Any?>?) {
            if (value == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginArray()
            value.forEach { elementAdapter.toJson(writer, it) }
            writer.endArray()
        }
    }
}
