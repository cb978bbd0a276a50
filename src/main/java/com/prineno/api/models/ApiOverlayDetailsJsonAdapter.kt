/*
 * Reads and writes ApiOverlayDetails as a JSON object with 21 members, renaming three of them on
 * the way: JSON "overlayKey", "positionX" and "positionY" map to nameKey, centerPositionX and
 * centerPositionY. fromJson keeps each member in a nullable local, where null means not yet seen,
 * and builds the object only once the whole JSON object has been read. toJson writes the same 21
 * names in a fixed order, so its output matches what fromJson accepts. Both colours and shadowOn
 * go through qualified adapters that are looked up from annotations on this class's own fields.
 */
package com.prineno.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.prineno.api.adapters.HexColor
import com.prineno.api.adapters.IntToBoolean

@Suppress("unused")
class ApiOverlayDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiOverlayDetails>() {
    /**
     * The position of each name here is the index that selectName returns, and it must match the
     * numbered branches in fromJson. Adding, removing or reordering a name means updating both.
     * These are JSON names, not property names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "text", "overlayKey", "type", "positionX", "positionY", "color", "fontName", "fontPointSize", "textAlignment", "height", "width", "transformA", "transformB", "transformC", "transformD", "shadowOn", "shadowRadius", "shadowColor", "shadowOpacity", "shadowOffsetWidth", "shadowOffsetHeight")

    /**
     * Shared by text and overlayKey, the only two members where null is accepted.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "text")

    /**
     * Used only for type, which is required. A JSON null throws as soon as it is read.
     */
    private val overlayTypeAdapter: JsonAdapter<OverlayType> =
        moshi.adapter(OverlayType::class.java, emptySet(), "type")

    /**
     * Shared by all 13 Double members. Every one of them is required, so null from this adapter
     * always leads to a throw in fromJson.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "centerPositionX")

    @HexColor
    private val intAtHexColorAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, Types.getFieldJsonQualifierAnnotations(javaClass, "intAtHexColorAdapter"), "color")

    /**
     * Non-null String adapter shared by fontName and textAlignment. Unlike text, a JSON null for
     * these throws.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "fontName")

    @IntToBoolean
    private val booleanAtIntToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, Types.getFieldJsonQualifierAnnotations(javaClass, "booleanAtIntToBooleanAdapter"), "shadowOn")

    /**
     * The 38 is only an initial buffer capacity; the builder grows if the text is longer.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ApiOverlayDetails").append(')')
    }
    /**
     * If a member appears twice, the later value overwrites the earlier one, because each branch
     * simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): ApiOverlayDetails {
        var text: String? = null
        var nameKey: String? = null
        var type: OverlayType? = null
        var centerPositionX: Double? = null
        var centerPositionY: Double? = null
        var color: Int? = null
        var fontName: String? = null
        var fontPointSize: Double? = null
        var textAlignment: String? = null
        var height: Double? = null
        var width: Double? = null
        var transformA: Double? = null
        var transformB: Double? = null
        var transformC: Double? = null
        var transformD: Double? = null
        var shadowOn: Boolean? = null
        var shadowRadius: Double? = null
        var shadowColor: Int? = null
        var shadowOpacity: Double? = null
        var shadowOffsetWidth: Double? = null
        var shadowOffsetHeight: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, or -1 for any name not listed
            // there.
            when (reader.selectName(options)) {
                // A missing text and an explicit null both end up as null; nothing tells the two
                // apart.
                0 -> text = nullableStringAdapter.fromJson(reader)
                1 -> nameKey = nullableStringAdapter.fromJson(reader)
                // This branch covers an explicit JSON null, which is rejected at once with the
                // path of the value. A member that is absent altogether passes the loop and is
                // caught later, when the object is built.
                2 -> type = overlayTypeAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
                3 -> centerPositionX = doubleAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'centerPositionX' was null at ${reader.path}")
                4 -> centerPositionY = doubleAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'centerPositionY' was null at ${reader.path}")
                5 -> color = intAtHexColorAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'color' was null at ${reader.path}")
                6 -> fontName = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'fontName' was null at ${reader.path}")
                7 -> fontPointSize = doubleAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'fontPointSize' was null at ${reader.path}")
                8 -> textAlignment = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'textAlignment' was null at ${reader.path}")
                9 -> height = doubleAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'height' was null at ${reader.path}")
                10 -> width = doubleAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'width' was null at ${reader.path}")
                11 -> transformA = doubleAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'transformA' was null at ${reader.path}")
                12 -> transformB = doubleAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'transformB' was null at ${reader.path}")
                13 -> transformC = doubleAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'transformC' was null at ${reader.path}")
                14 -> transformD = doubleAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'transformD' was null at ${reader.path}")
                15 -> shadowOn = booleanAtIntToBooleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'shadowOn' was null at ${reader.path}")
                16 -> shadowRadius = doubleAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'shadowRadius' was null at ${reader.path}")
                17 -> shadowColor = intAtHexColorAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'shadowColor' was null at ${reader.path}")
                18 -> shadowOpacity = doubleAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'shadowOpacity' was null at ${reader.path}")
                19 -> shadowOffsetWidth = doubleAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'shadowOffsetWidth' was null at ${reader.path}")
                20 -> shadowOffsetHeight = doubleAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'shadowOffsetHeight' was null at ${reader.path}")
                -1 -> { // Unknown name, skip it.
                    // On -1 selectName has not consumed the name, so the name has to be skipped
                    // before its value, or the reader would be out of step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required members are checked only after the closing brace, so a missing one is reported
        // after all other members have been read.
        reader.endObject()
        // Checks run in argument order, so only the first missing member is reported. For example,
        // input with everything except width and shadowColor throws "Required property 'width'
        // missing".
        return ApiOverlayDetails(
            text,
            nameKey,
            type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}"),
            centerPositionX ?: throw JsonDataException("Required property 'centerPositionX' missing at ${reader.path}"),
            centerPositionY ?: throw JsonDataException("Required property 'centerPositionY' missing at ${reader.path}"),
            color ?: throw JsonDataException("Required property 'color' missing at ${reader.path}"),
            fontName ?: throw JsonDataException("Required property 'fontName' missing at ${reader.path}"),
            fontPointSize ?: throw JsonDataException("Required property 'fontPointSize' missing at ${reader.path}"),
            textAlignment ?: throw JsonDataException("Required property 'textAlignment' missing at ${reader.path}"),
            height ?: throw JsonDataException("Required property 'height' missing at ${reader.path}"),
            width ?: throw JsonDataException("Required property 'width' missing at ${reader.path}"),
            transformA ?: throw JsonDataException("Required property 'transformA' missing at ${reader.path}"),
            transformB ?: throw JsonDataException("Required property 'transformB' missing at ${reader.path}"),
            transformC ?: throw JsonDataException("Required property 'transformC' missing at ${reader.path}"),
            transformD ?: throw JsonDataException("Required property 'transformD' missing at ${reader.path}"),
            shadowOn ?: throw JsonDataException("Required property 'shadowOn' missing at ${reader.path}"),
            shadowRadius ?: throw JsonDataException("Required property 'shadowRadius' missing at ${reader.path}"),
            shadowColor ?: throw JsonDataException("Required property 'shadowColor' missing at ${reader.path}"),
            shadowOpacity ?: throw JsonDataException("Required property 'shadowOpacity' missing at ${reader.path}"),
            shadowOffsetWidth ?: throw JsonDataException("Required property 'shadowOffsetWidth' missing at ${reader.path}"),
            shadowOffsetHeight ?: throw JsonDataException("Required property 'shadowOffsetHeight' missing at ${reader.path}")
        )
    }

    /**
     * Only a non-null value can be written, so callers that need null must wrap this adapter with
     * nullSafe. Every member is written, including null text or overlayKey. Whether those appear
     * as JSON null or are dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ApiOverlayDetails?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written in the same order as options, using the JSON names rather than the
        // property names.
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("overlayKey")
        // The nameKey property goes out under "overlayKey", matching index 1 in options.
        nullableStringAdapter.toJson(writer, value_.nameKey)
        writer.name("type")
        overlayTypeAdapter.toJson(writer, value_.type)
        writer.name("positionX")
        // centerPositionX goes out as "positionX", so readers of the JSON never see the property
        // name.
        doubleAdapter.toJson(writer, value_.centerPositionX)
        writer.name("positionY")
        doubleAdapter.toJson(writer, value_.centerPositionY)
        writer.name("color")
        // The JSON form of the colour is whatever the @HexColor-qualified adapter produces, not a
        // plain number.
        intAtHexColorAdapter.toJson(writer, value_.color)
        writer.name("fontName")
        stringAdapter.toJson(writer, value_.fontName)
        writer.name("fontPointSize")
        doubleAdapter.toJson(writer, value_.fontPointSize)
        writer.name("textAlignment")
        stringAdapter.toJson(writer, value_.textAlignment)
        writer.name("height")
        doubleAdapter.toJson(writer, value_.height)
        writer.name("width")
        doubleAdapter.toJson(writer, value_.width)
        writer.name("transformA")
        doubleAdapter.toJson(writer, value_.transformA)
        writer.name("transformB")
        doubleAdapter.toJson(writer, value_.transformB)
        writer.name("transformC")
        doubleAdapter.toJson(writer, value_.transformC)
        writer.name("transformD")
        doubleAdapter.toJson(writer, value_.transformD)
        writer.name("shadowOn")
        // The JSON form comes from the @IntToBoolean-qualified adapter, not a JSON boolean
        // literal.
        booleanAtIntToBooleanAdapter.toJson(writer, value_.shadowOn)
        writer.name("shadowRadius")
        doubleAdapter.toJson(writer, value_.shadowRadius)
        writer.name("shadowColor")
        intAtHexColorAdapter.toJson(writer, value_.shadowColor)
        writer.name("shadowOpacity")
        doubleAdapter.toJson(writer, value_.shadowOpacity)
        writer.name("shadowOffsetWidth")
        doubleAdapter.toJson(writer, value_.shadowOffsetWidth)
        writer.name("shadowOffsetHeight")
        doubleAdapter.toJson(writer, value_.shadowOffsetHeight)
        writer.endObject()
    }
}
