/*
 * Reads and writes LegacyDetails as a JSON object whose six keys are all optional and nullable.
 * One String adapter serves the five text properties, and a Size adapter serves canvas_size; Moshi
 * supplies both at construction. Key positions in options drive the when branches in fromJson, so
 * both must keep the same order.
 */
package com.prineno.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LegacyDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LegacyDetails>() {
    /**
     * Position matters here: index 1 is canvas_size and goes to the Size adapter, while every
     * other index goes to the shared String adapter.
     */
    private val options = JsonReader.Options.of(
        "platform",
        "canvas_size",
        "app_version",
        "device_name",
        "device_version",
        "filter",
    )

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "platform")

    private val nullableSizeAdapter = moshi.adapter<Size?>(Size::class.java, emptySet(),
        "canvasSize")

    /**
     * No property is checked. An absent key and a key whose value is JSON null both leave the
     * local at null, a repeated key keeps its last value, and an unknown key has its name and
     * value skipped.
     */
    override fun fromJson(reader: JsonReader): LegacyDetails {
        var platform: String? = null
        var canvasSize: Size? = null
        var appVersion: String? = null
        var deviceName: String? = null
        var deviceVersion: String? = null
        var filter: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> platform = nullableStringAdapter.fromJson(reader)
                1 -> canvasSize = nullableSizeAdapter.fromJson(reader)
                2 -> appVersion = nullableStringAdapter.fromJson(reader)
                3 -> deviceName = nullableStringAdapter.fromJson(reader)
                4 -> deviceVersion = nullableStringAdapter.fromJson(reader)
                5 -> filter = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LegacyDetails(
            platform = platform,
            canvasSize = canvasSize,
            appVersion = appVersion,
            deviceName = deviceName,
            deviceVersion = deviceVersion,
            filter = filter
        )
    }

    /**
     * Every key is written in the same order as options, even when its property is null, in which
     * case the value goes to the writer as null. Passing a null LegacyDetails throws unless the
     * adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: LegacyDetails?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("platform")
        nullableStringAdapter.toJson(writer, value.platform)
        writer.name("canvas_size")
        nullableSizeAdapter.toJson(writer, value.canvasSize)
        writer.name("app_version")
        nullableStringAdapter.toJson(writer, value.appVersion)
        writer.name("device_name")
        nullableStringAdapter.toJson(writer, value.deviceName)
        writer.name("device_version")
        nullableStringAdapter.toJson(writer, value.deviceVersion)
        writer.name("filter")
        nullableStringAdapter.toJson(writer, value.filter)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LegacyDetails").append(')')
    }
}
