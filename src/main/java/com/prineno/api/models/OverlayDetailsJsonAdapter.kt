/*
 * Converts OverlayDetails to and from a JSON object with snake_case keys using Moshi. fromJson
 * reads the object once. It matches each key to its position in the options table and decodes the
 * value with one of the per-type adapters built in the constructor. It builds OverlayDetails only
 * after endObject, so all required properties are checked together at the end. toJson writes every
 * key in a fixed order through the same adapters and key names. The adapters are created once per
 * instance from the given Moshi and are shared by both directions.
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

/**
 * fromJson has one when branch per JSON key, which is what makes the method this complex.
 */
@Suppress("CyclomaticComplexMethod")
public class OverlayDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OverlayDetails>() {
  /**
   * selectName returns a key's position in this list, so the numbered branches in fromJson depend
   * on this exact order. For example, "font_name" is entry 6 and lands in branch 6. Adding or
   * reordering a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "name_key", "type",
      "center_position_x", "center_position_y", "color", "font_name", "font_point_size",
      "text_alignment", "height", "width", "transform_a", "transform_b", "transform_c",
      "transform_d", "shadow_on", "shadow_radius", "shadow_color", "shadow_opacity",
      "shadow_offset_width", "shadow_offset_height")

  /**
   * The third argument only names a property for errors raised while Moshi looks up the adapter.
   * This single adapter serves both text and name_key.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  private val overlayTypeAdapter: JsonAdapter<OverlayType> =
      moshi.adapter(OverlayType::class.java, emptySet(), "type")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "centerPositionX")

  @field:HexColor
  private val intAtHexColorAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      Types.getFieldJsonQualifierAnnotations(javaClass, "intAtHexColorAdapter"), "color")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fontName")

  /**
   * javaObjectType asks for the boxed Boolean so that shadow_on can decode to null. The
   * IntToBoolean qualifier is picked up by field name, the same way as for the color adapter.
   */
  @field:IntToBoolean
  private val nullableBooleanAtIntToBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType,
      Types.getFieldJsonQualifierAnnotations(javaClass, "nullableBooleanAtIntToBooleanAdapter"),
      "shadowOn")

  /**
   * Shared by the four optional shadow numbers. A null from it is kept and passed on unchanged.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "shadowRadiusInternal")

  @field:HexColor
  private val nullableIntAtHexColorAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType,
      Types.getFieldJsonQualifierAnnotations(javaClass, "nullableIntAtHexColorAdapter"),
      "shadowColor")

  /**
   * Keys may arrive in any order, and a repeated key overwrites the earlier value, so
   * {"width":10,"width":20} yields width 20. Required values are held as nullable locals because
   * their presence is only known once the whole object has been read.
   */
  override fun fromJson(reader: JsonReader): OverlayDetails {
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
      // When a name matches no option, selectName returns -1 and leaves that name unread. The -1
      // branch therefore has to consume both the name and its value before the loop can continue.
      when (reader.selectName(options)) {
        0 -> text = nullableStringAdapter.fromJson(reader)
        1 -> nameKey = nullableStringAdapter.fromJson(reader)
        2 -> {
            // A required key given as an explicit JSON null fails here, at the value's path,
            // instead of at the final check for missing keys.
            type = overlayTypeAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'type' was null at " + reader.path)
        }
        3 -> {
            centerPositionX = doubleAdapter.fromJson(reader) ?:
                throw JsonDataException("Non-null value 'centerPositionX' was null at " + reader.path)
        }
        4 -> {
            centerPositionY = doubleAdapter.fromJson(reader) ?:
                throw JsonDataException("Non-null value 'centerPositionY' was null at " + reader.path)
        }
        5 -> {
            color = intAtHexColorAdapter.fromJson(reader) ?:
                throw JsonDataException("Non-null value 'color' was null at " + reader.path)
        }
        6 -> {
            fontName = stringAdapter.fromJson(reader) ?:
                throw JsonDataException("Non-null value 'fontName' was null at " + reader.path)
        }
        7 -> {
            fontPointSize = doubleAdapter.fromJson(reader) ?:
                throw JsonDataException("Non-null value 'fontPointSize' was null at " + reader.path)
        }
        8 -> {
            textAlignment = stringAdapter.fromJson(reader) ?:
                throw JsonDataException("Non-null value 'textAlignment' was null at " + reader.path)
        }
        9 -> {
            height = doubleAdapter.fromJson(reader) ?:
                throw JsonDataException("Non-null value 'height' was null at " + reader.path)
        }
        10 -> {
            width = doubleAdapter.fromJson(reader) ?:
                throw JsonDataException("Non-null value 'width' was null at " + reader.path)
        }
        11 -> {
            transformA = doubleAdapter.fromJson(reader) ?:
                throw JsonDataException("Non-null value 'transformA' was null at " + reader.path)
        }
        12 -> {
            transformB = doubleAdapter.fromJson(reader) ?:
                throw JsonDataException("Non-null value 'transformB' was null at " + reader.path)
        }
        13 -> {
            transformC = doubleAdapter.fromJson(reader) ?:
                throw JsonDataException("Non-null value 'transformC' was null at " + reader.path)
        }
        14 -> {
            transformD = doubleAdapter.fromJson(reader) ?:
                throw JsonDataException("Non-null value 'transformD' was null at " + reader.path)
        }
        // Optional shadow keys accept null. A later null for the same key replaces an earlier
        // value.
        15 -> shadowOn = nullableBooleanAtIntToBooleanAdapter.fromJson(reader)
        16 -> shadowRadius = nullableDoubleAdapter.fromJson(reader)
        17 -> shadowColor = nullableIntAtHexColorAdapter.fromJson(reader)
        18 -> shadowOpacity = nullableDoubleAdapter.fromJson(reader)
        19 -> shadowOffsetWidth = nullableDoubleAdapter.fromJson(reader)
        20 -> shadowOffsetHeight = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required keys are checked only after the object is fully consumed. reader.path in those
    // messages therefore points to where the reader stands after endObject, not to the missing
    // key.
    reader.endObject()
    // text and nameKey stay null if absent. Each shadow value is null when its key was absent or
    // explicitly null, and is passed to the matching constructor parameter as read.
    return OverlayDetails(
        text = text,
        nameKey = nameKey,
        type = type ?: throw JsonDataException("Required property 'type' missing at " + reader.path),
        centerPositionX = centerPositionX ?: throw JsonDataException(
            "Required property 'centerPositionX' missing at " + reader.path),
        centerPositionY = centerPositionY ?: throw JsonDataException(
            "Required property 'centerPositionY' missing at " + reader.path),
        color = color ?: throw JsonDataException("Required property 'color' missing at " + reader.path),
        fontName = fontName ?: throw JsonDataException(
            "Required property 'fontName' missing at " + reader.path),
        fontPointSize = fontPointSize ?: throw JsonDataException(
            "Required property 'fontPointSize' missing at " + reader.path),
        textAlignment = textAlignment ?: throw JsonDataException(
            "Required property 'textAlignment' missing at " + reader.path),
        height = height ?: throw JsonDataException("Required property 'height' missing at " + reader.path),
        width = width ?: throw JsonDataException("Required property 'width' missing at " + reader.path),
        transformA = transformA ?: throw JsonDataException(
            "Required property 'transformA' missing at " + reader.path),
        transformB = transformB ?: throw JsonDataException(
            "Required property 'transformB' missing at " + reader.path),
        transformC = transformC ?: throw JsonDataException(
            "Required property 'transformC' missing at " + reader.path),
        transformD = transformD ?: throw JsonDataException(
            "Required property 'transformD' missing at " + reader.path),
        shadowOn = shadowOn,
        shadowRadiusInternal = shadowRadius,
        shadowColor = shadowColor,
        shadowOpacity = shadowOpacity,
        shadowOffsetWidthInternal = shadowOffsetWidth,
        shadowOffsetHeightInternal = shadowOffsetHeight
    )
  }

  /**
   * Writes all 21 keys in the same order as options, including the optional ones. Whether null
   * values actually appear in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: OverlayDetails?) {
    if (value == null) {
      // A null top-level value is rejected. Wrapping this adapter with nullSafe() writes JSON null
      // instead.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("name_key")
    nullableStringAdapter.toJson(writer, value.nameKey)
    writer.name("type")
    overlayTypeAdapter.toJson(writer, value.type)
    writer.name("center_position_x")
    doubleAdapter.toJson(writer, value.centerPositionX)
    writer.name("center_position_y")
    doubleAdapter.toJson(writer, value.centerPositionY)
    writer.name("color")
    intAtHexColorAdapter.toJson(writer, value.color)
    writer.name("font_name")
    stringAdapter.toJson(writer, value.fontName)
    writer.name("font_point_size")
    doubleAdapter.toJson(writer, value.fontPointSize)
    writer.name("text_alignment")
    stringAdapter.toJson(writer, value.textAlignment)
    writer.name("height")
    doubleAdapter.toJson(writer, value.height)
    writer.name("width")
    doubleAdapter.toJson(writer, value.width)
    writer.name("transform_a")
    doubleAdapter.toJson(writer, value.transformA)
    writer.name("transform_b")
    doubleAdapter.toJson(writer, value.transformB)
    writer.name("transform_c")
    doubleAdapter.toJson(writer, value.transformC)
    writer.name("transform_d")
    doubleAdapter.toJson(writer, value.transformD)
    writer.name("shadow_on")
    // The shadow values come from the same properties that fromJson fills. They go through the
    // same qualified adapters used for reading.
    nullableBooleanAtIntToBooleanAdapter.toJson(writer, value.shadowOn)
    writer.name("shadow_radius")
    nullableDoubleAdapter.toJson(writer, value.shadowRadiusInternal)
    writer.name("shadow_color")
    nullableIntAtHexColorAdapter.toJson(writer, value.shadowColor)
    writer.name("shadow_opacity")
    nullableDoubleAdapter.toJson(writer, value.shadowOpacity)
    writer.name("shadow_offset_width")
    nullableDoubleAdapter.toJson(writer, value.shadowOffsetWidthInternal)
    writer.name("shadow_offset_height")
    nullableDoubleAdapter.toJson(writer, value.shadowOffsetHeightInternal)
    writer.endObject()
  }

  /**
   * A fixed label naming the target type, without any field values.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("OverlayDetails").append(')') }
}
