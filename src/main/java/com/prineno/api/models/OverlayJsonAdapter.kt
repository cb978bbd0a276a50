/*
 * Converts Overlay objects to and from JSON objects whose snake_case keys are listed in options.
 * Each key is paired with a delegate adapter obtained from the Moshi instance at construction.
 * fromJson reads keys in any order into local nullable variables and rejects explicit nulls for
 * non-null properties. It then checks that every required property arrived before building an
 * Overlay, and applies keywords and locked only when they were present. toJson writes every
 * property in a fixed order through the same delegates, while unknown keys are skipped when
 * reading.
 */
package com.prineno.api.models

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.prineno.api.adapters.IntToBoolean
import com.prineno.api.adapters.SecondsSinceEpoch
import org.joda.time.DateTime

/**
 * A [JsonAdapter] for the [Overlay] class
 */
class OverlayJsonAdapter(moshi: Moshi) : JsonAdapter<Overlay>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson depend on this order; inserting or reordering a name shifts every later branch.
   */
  private val options = JsonReader.Options.of("name", "name_key", "svg_filename", "svg_url",
      "svg_time_modified", "thumbnail_filename", "thumbnail_url", "thumbnail_time_modified",
      "width", "height", "time_modified", "time_created", "disable_colorwheel", "flippable",
      "keywords", "cutout_id", "cutout_url", "locked")

  /**
   * One adapter serves every property of the same type and qualifiers: this one reads and writes
   * name, nameKey, cutoutId and cutoutUrl.
   */
  private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "name")

  private val stringAdapter = moshi.adapter<String>(
      String::class.java, emptySet(), "svgFilename")

  private val uriAdapter = moshi.adapter<Uri>(
      Uri::class.java, emptySet(), "svgUri")

  /**
   * The qualifier set is read back from this field's own annotations by name, so the string passed
   * to getFieldJsonQualifierAnnotations must match the field name or construction fails. The
   * SecondsSinceEpoch qualifier selects a different DateTime adapter than an unqualified lookup
   * would, and the four timestamp properties all go through it.
   */
  @SecondsSinceEpoch
  private val dateTimeAtSecondsSinceEpochAdapter = moshi.adapter<DateTime>(
      DateTime::class.java, Types.getFieldJsonQualifierAnnotations(javaClass,
      "dateTimeAtSecondsSinceEpochAdapter"), "svgTimeModified")

  private val doubleAdapter = moshi.adapter<Double>(
      Double::class.java, emptySet(), "width")

  /**
   * Same lookup with the IntToBoolean qualifier; disableColorWheel and flippable use it, while
   * locked uses the unqualified booleanAdapter below.
   */
  @IntToBoolean
  private val booleanAtIntToBooleanAdapter = moshi.adapter<Boolean>(
      Boolean::class.java, Types.getFieldJsonQualifierAnnotations(javaClass,
      "booleanAtIntToBooleanAdapter"), "disableColorWheel")

  private val nullableListOfStringAdapter = moshi.adapter<List<String>?>(
      Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "keywords")

  private val booleanAdapter = moshi.adapter<Boolean>(
      Boolean::class.java, emptySet(), "locked")

  override fun toString(): String = "GeneratedJsonAdapter(Overlay)"

  override fun fromJson(reader: JsonReader): Overlay {
    var name: String? = null
    var nameKey: String? = null
    var svgFilename: String? = null
    var svgUri: Uri? = null
    var svgTimeModified: DateTime? = null
    var thumbnailFilename: String? = null
    var thumbnailUri: Uri? = null
    var thumbnailTimeModified: DateTime? = null
    var width: Double? = null
    var height: Double? = null
    var timeModified: DateTime? = null
    var timeCreated: DateTime? = null
    var disableColorWheel: Boolean? = null
    var flippable: Boolean? = null
    var keywords: List<String>? = null
    // A separate flag is needed because keywords may legitimately be null: it records that the key
    // appeared, so an explicit null in the JSON replaces the default while a missing key keeps it.
    var keywordsSet = false
    var cutoutId: String? = null
    var cutoutUrl: String? = null
    var locked: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next key against options and returns its index, or -1 for a key not
      // in the list.
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          nameKey = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          // Non-null properties fail at once on a JSON null and name the path; a key that never
          // appears is caught later by the required checks instead.
          svgFilename = stringAdapter.fromJson(reader)
              ?: throw JsonDataException("Non-null value 'svgFilename' was null at " + reader.path)
        }
        3 -> {
          svgUri = uriAdapter.fromJson(reader)
              ?: throw JsonDataException("Non-null value 'svgUri' was null at " + reader.path)
        }
        4 -> {
          svgTimeModified = dateTimeAtSecondsSinceEpochAdapter.fromJson(reader)
              ?: throw JsonDataException("Non-null value 'svgTimeModified' was null at " + reader.path)
        }
        5 -> {
          thumbnailFilename = stringAdapter.fromJson(reader)
              ?: throw JsonDataException("Non-null value 'thumbnailFilename' was null at " + reader.path)
        }
        6 -> {
          thumbnailUri = uriAdapter.fromJson(reader)
              ?: throw JsonDataException("Non-null value 'thumbnailUri' was null at " + reader.path)
        }
        7 -> {
          thumbnailTimeModified = dateTimeAtSecondsSinceEpochAdapter.fromJson(reader)
              ?: throw JsonDataException("Non-null value 'thumbnailTimeModified' was null at " + reader.path)
        }
        8 -> {
          width = doubleAdapter.fromJson(reader)
              ?: throw JsonDataException("Non-null value 'width' was null at " + reader.path)
        }
        9 -> {
          height = doubleAdapter.fromJson(reader)
              ?: throw JsonDataException("Non-null value 'height' was null at " + reader.path)
        }
        10 -> {
          timeModified = dateTimeAtSecondsSinceEpochAdapter.fromJson(reader)
              ?: throw JsonDataException("Non-null value 'timeModified' was null at " + reader.path)
        }
        11 -> {
          timeCreated = dateTimeAtSecondsSinceEpochAdapter.fromJson(reader)
              ?: throw JsonDataException("Non-null value 'timeCreated' was null at " + reader.path)
        }
        12 -> {
          disableColorWheel = booleanAtIntToBooleanAdapter.fromJson(reader)
              ?: throw JsonDataException("Non-null value 'disableColorWheel' was null at " + reader.path)
        }
        13 -> {
          flippable = booleanAtIntToBooleanAdapter.fromJson(reader)
              ?: throw JsonDataException("Non-null value 'flippable' was null at " + reader.path)
        }
        14 -> {
          keywords = nullableListOfStringAdapter.fromJson(reader)
          keywordsSet = true
        }
        15 -> {
          cutoutId = nullableStringAdapter.fromJson(reader)
        }
        16 -> {
          cutoutUrl = nullableStringAdapter.fromJson(reader)
        }
        17 -> {
          // locked stays null when the key is absent, which the final copy treats as keeping the
          // constructor's default.
          locked = booleanAdapter.fromJson(reader)
              ?: throw JsonDataException("Non-null value 'locked' was null at " + reader.path)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after the whole object is read and stop at the first failure, so JSON
    // missing both width and height reports width.
    if (svgFilename == null) {
      throw JsonDataException("Required property 'svgFilename' missing at ${reader.path}")
    }
    if (svgUri == null) {
      throw JsonDataException("Required property 'svgUri' missing at ${reader.path}")
    }
    if (svgTimeModified == null) {
      throw JsonDataException("Required property 'svgTimeModified' missing at ${reader.path}")
    }
    if (thumbnailFilename == null) {
      throw JsonDataException("Required property 'thumbnailFilename' missing at ${reader.path}")
    }
    if (thumbnailUri == null) {
      throw JsonDataException("Required property 'thumbnailUri' missing at ${reader.path}")
    }
    if (thumbnailTimeModified == null) {
      throw JsonDataException("Required property 'thumbnailTimeModified' missing at ${reader.path}")
    }
    if (width == null) {
      throw JsonDataException("Required property 'width' missing at ${reader.path}")
    }
    if (height == null) {
      throw JsonDataException("Required property 'height' missing at ${reader.path}")
    }
    if (timeModified == null) {
      throw JsonDataException("Required property 'timeModified' missing at ${reader.path}")
    }
    if (timeCreated == null) {
      throw JsonDataException("Required property 'timeCreated' missing at ${reader.path}")
    }
    if (disableColorWheel == null) {
      throw JsonDataException("Required property 'disableColorWheel' missing at ${reader.path}")
    }
    if (flippable == null) {
      throw JsonDataException("Required property 'flippable' missing at ${reader.path}")
    }
    // The constructor call omits keywords and locked, so result carries Overlay's own defaults for
    // them, which the copy below reads back.
    val result = Overlay(
        name = name,
        nameKey = nameKey,
        svgFilename = svgFilename,
        svgUri = svgUri,
        svgTimeModified = svgTimeModified,
        thumbnailFilename = thumbnailFilename,
        thumbnailUri = thumbnailUri,
        thumbnailTimeModified = thumbnailTimeModified,
        width = width,
        height = height,
        timeModified = timeModified,
        timeCreated = timeCreated,
        disableColorWheel = disableColorWheel,
        flippable = flippable,
        cutoutId = cutoutId,
        cutoutUrl = cutoutUrl)
    // Optional properties keep their defaults unless present in the JSON.
    return result.copy(keywords = if (keywordsSet) keywords else
      result.keywords, locked = locked ?:
    result.locked)
  }

  /**
   * Keys are written in the same order as options, and every property is emitted with the same
   * delegate adapters and key names that fromJson uses.
   */
  override fun toJson(writer: JsonWriter, value: Overlay?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("name_key")
    nullableStringAdapter.toJson(writer, value.nameKey)
    writer.name("svg_filename")
    stringAdapter.toJson(writer, value.svgFilename)
    writer.name("svg_url")
    uriAdapter.toJson(writer, value.svgUri)
    writer.name("svg_time_modified")
    dateTimeAtSecondsSinceEpochAdapter.toJson(writer, value.svgTimeModified)
    writer.name("thumbnail_filename")
    stringAdapter.toJson(writer, value.thumbnailFilename)
    writer.name("thumbnail_url")
    uriAdapter.toJson(writer, value.thumbnailUri)
    writer.name("thumbnail_time_modified")
    dateTimeAtSecondsSinceEpochAdapter.toJson(writer, value.thumbnailTimeModified)
    writer.name("width")
    doubleAdapter.toJson(writer, value.width)
    writer.name("height")
    doubleAdapter.toJson(writer, value.height)
    writer.name("time_modified")
    dateTimeAtSecondsSinceEpochAdapter.toJson(writer, value.timeModified)
    writer.name("time_created")
    dateTimeAtSecondsSinceEpochAdapter.toJson(writer, value.timeCreated)
    writer.name("disable_colorwheel")
    booleanAtIntToBooleanAdapter.toJson(writer, value.disableColorWheel)
    writer.name("flippable")
    booleanAtIntToBooleanAdapter.toJson(writer, value.flippable)
    writer.name("keywords")
    // keywords is passed even when null; whether a null value appears in the output depends on the
    // writer's serializeNulls setting.
    nullableListOfStringAdapter.toJson(writer, value.keywords)
    writer.name("cutout_id")
    nullableStringAdapter.toJson(writer, value.cutoutId)
    writer.name("cutout_url")
    nullableStringAdapter.toJson(writer, value.cutoutUrl)
    writer.name("locked")
    booleanAdapter.toJson(writer, value.locked)
    writer.endObject()
  }
}
