/*
 * Converts a FeedItem to and from a JSON object with snake_case keys, reusing one Moshi adapter
 * per value type so several fields share an adapter. Reading matches each key by its index in
 * options, then hands the value to the matching adapter. Required fields throw on JSON null or
 * when absent. Optional fields record whether their key appeared, so absent keys keep FeedItem's
 * own defaults. Writing emits all eighteen keys in one fixed order.
 */
package com.prineno.api.models

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.prineno.api.adapters.HexColor
import com.prineno.api.adapters.IntToBoolean
import com.prineno.api.adapters.SecondsSinceEpoch
import org.joda.time.DateTime

@Suppress("unused")
class FeedItemJsonAdapter(moshi: Moshi) : JsonAdapter<FeedItem>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson are keyed
   * by that position, so inserting or reordering a name shifts every later case; for example
   * "sticky" is index 8.
   */
  private val options = JsonReader.Options.of("type",
      "title",
      "title_text_color",
      "subtitle",
      "subtitle_text_color",
      "bg_color",
      "time",
      "time_modified",
      "sticky",
      "image_url",
      "video_url",
      "url_to_promote",
      "category",
      "subcategory",
      "images",
      "overlays",
      "platform",
      "backdrop")

  /**
   * The third argument is the property name Moshi puts in its error messages; it does not affect
   * which JSON key is read.
   */
  private val feedItemTypeAdapter: JsonAdapter<FeedItemType> = moshi.adapter(FeedItemType::class.java, emptySet(),
      "type")

  /**
   * Shared by title and subtitle, both required and non-null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * The qualifier annotation on this field is read back by reflection through the field name
   * string below, so that string must match the field's name; one adapter serves all three colour
   * fields.
   */
  @HexColor
  private val intAtHexColorAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      Types.getFieldJsonQualifierAnnotations(javaClass, "intAtHexColorAdapter"), "titleTextColor")

  /**
   * Shared by time and timeModified.
   */
  @SecondsSinceEpoch
  private val dateTimeAtSecondsSinceEpochAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
      Types.getFieldJsonQualifierAnnotations(javaClass, "dateTimeAtSecondsSinceEpochAdapter"), "time")

  /**
   * Used only for sticky.
   */
  @IntToBoolean
  private val booleanAtIntToBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      Types.getFieldJsonQualifierAnnotations(javaClass, "booleanAtIntToBooleanAdapter"), "sticky")

  /**
   * Shared by the image, video and promote URLs.
   */
  private val nullableUriAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(), "imageUri")

  /**
   * Shared by category, subcategory, platform and backdrop.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "category")

  private val nullableListOfUriAdapter: JsonAdapter<List<Uri>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Uri::class.java), emptySet(), "images")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "overlays")

  override fun fromJson(reader: JsonReader): FeedItem {
    // Every local starts null, so null after the loop means the key never appeared.
    var type: FeedItemType? = null
    var title: String? = null
    var titleTextColor: Int? = null
    var subtitle: String? = null
    var subtitleTextColor: Int? = null
    var backgroundColor: Int? = null
    var time: DateTime? = null
    var timeModified: DateTime? = null
    var sticky: Boolean? = null
    var imageUri: Uri? = null
    // The _isSet flags tell a key given as JSON null apart from a missing key: null overrides the
    // default, while a missing key keeps it.
    var imageUri_isSet = false
    var videoUri: Uri? = null
    var videoUri_isSet = false
    var promoteUrl: Uri? = null
    var promoteUrl_isSet = false
    var category: String? = null
    var category_isSet = false
    var subcategory: String? = null
    var subcategory_isSet = false
    var images: List<Uri>? = null
    var images_isSet = false
    var overlays: List<String>? = null
    var overlays_isSet = false
    var platform: String? = null
    var platform_isSet = false
    // backdrop has no flag because it goes straight into the constructor, so a missing key and a
    // JSON null both give null.
    var backdrop: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field fails at once, with the reader's path pointing at the
        // value.
        0 -> type = feedItemTypeAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'type' was null at ${reader.path}")
        1 -> title = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'title' was null at ${reader.path}")
        2 -> titleTextColor = intAtHexColorAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'titleTextColor' was null at ${reader.path}")
        3 -> subtitle = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'subtitle' was null at ${reader.path}")
        4 -> subtitleTextColor = intAtHexColorAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'subtitleTextColor' was null at ${reader.path}")
        5 -> backgroundColor = intAtHexColorAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'backgroundColor' was null at ${reader.path}")
        6 -> time = dateTimeAtSecondsSinceEpochAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'time' was null at ${reader.path}")
        7 -> timeModified = dateTimeAtSecondsSinceEpochAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'timeModified' was null at ${reader.path}")
        // A JSON null throws here, but a missing "sticky" is allowed and falls back to FeedItem's
        // default in the copy below.
        8 -> sticky = booleanAtIntToBooleanAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'sticky' was null at ${reader.path}")
        9 -> {
          imageUri = nullableUriAdapter.fromJson(reader)
          imageUri_isSet = true
        }
        10 -> {
          videoUri = nullableUriAdapter.fromJson(reader)
          videoUri_isSet = true
        }
        11 -> {
          promoteUrl = nullableUriAdapter.fromJson(reader)
          promoteUrl_isSet = true
        }
        12 -> {
          category = nullableStringAdapter.fromJson(reader)
          category_isSet = true
        }
        13 -> {
          subcategory = nullableStringAdapter.fromJson(reader)
          subcategory_isSet = true
        }
        14 -> {
          images = nullableListOfUriAdapter.fromJson(reader)
          images_isSet = true
        }
        15 -> {
          overlays = nullableListOfStringAdapter.fromJson(reader)
          overlays_isSet = true
        }
        16 -> {
          platform = nullableStringAdapter.fromJson(reader)
          platform_isSet = true
        }
        17 -> backdrop = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped, name and value, so extra fields sent by the server do not
          // break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only required properties and backdrop go to the constructor, so the other parameters take
    // their declared defaults; any required key still null here throws.
    val result = FeedItem(
        type = type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}"),
        title = title ?: throw JsonDataException("Required property 'title' missing at ${reader.path}"),
        titleTextColor = titleTextColor
            ?: throw JsonDataException("Required property 'titleTextColor' missing at ${reader.path}"),
        subtitle = subtitle ?: throw JsonDataException("Required property 'subtitle' missing at ${reader.path}"),
        subtitleTextColor = subtitleTextColor
            ?: throw JsonDataException("Required property 'subtitleTextColor' missing at ${reader.path}"),
        backgroundColor = backgroundColor
            ?: throw JsonDataException("Required property 'backgroundColor' missing at ${reader.path}"),
        time = time ?: throw JsonDataException("Required property 'time' missing at ${reader.path}"),
        timeModified = timeModified
            ?: throw JsonDataException("Required property 'timeModified' missing at ${reader.path}"),
        backdrop = backdrop
    )
    // Optional values replace the defaults only if their key was present. For example, JSON
    // without "images" keeps result.images, while "images": null sets images to null.
    return result.copy(
        sticky = sticky ?: result.sticky,
        imageUri = if (imageUri_isSet) imageUri else result.imageUri,
        videoUri = if (videoUri_isSet) videoUri else result.videoUri,
        promoteUrl = if (promoteUrl_isSet) promoteUrl else result.promoteUrl,
        category = if (category_isSet) category else result.category,
        subcategory = if (subcategory_isSet) subcategory else result.subcategory,
        images = if (images_isSet) images else result.images,
        overlays = if (overlays_isSet) overlays else result.overlays,
        platform = if (platform_isSet) platform else result.platform
    )
  }

  /**
   * Writes keys in the same order as options, using the same adapters as reading, so qualified
   * fields round-trip in their encoded form.
   */
  override fun toJson(writer: JsonWriter, value: FeedItem?) {
    // The adapter cannot write a null FeedItem itself; callers must wrap it in nullSafe() for
    // that.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    feedItemTypeAdapter.toJson(writer, value.type)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("title_text_color")
    intAtHexColorAdapter.toJson(writer, value.titleTextColor)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value.subtitle)
    writer.name("subtitle_text_color")
    intAtHexColorAdapter.toJson(writer, value.subtitleTextColor)
    writer.name("bg_color")
    intAtHexColorAdapter.toJson(writer, value.backgroundColor)
    writer.name("time")
    dateTimeAtSecondsSinceEpochAdapter.toJson(writer, value.time)
    writer.name("time_modified")
    dateTimeAtSecondsSinceEpochAdapter.toJson(writer, value.timeModified)
    writer.name("sticky")
    // sticky is always written, even though reading may omit it.
    booleanAtIntToBooleanAdapter.toJson(writer, value.sticky)
    writer.name("image_url")
    // Nullable properties are passed to the nullable adapters as they are, so a null value reaches
    // the writer as a null.
    nullableUriAdapter.toJson(writer, value.imageUri)
    writer.name("video_url")
    nullableUriAdapter.toJson(writer, value.videoUri)
    writer.name("url_to_promote")
    nullableUriAdapter.toJson(writer, value.promoteUrl)
    writer.name("category")
    nullableStringAdapter.toJson(writer, value.category)
    writer.name("subcategory")
    nullableStringAdapter.toJson(writer, value.subcategory)
    writer.name("images")
    nullableListOfUriAdapter.toJson(writer, value.images)
    writer.name("overlays")
    nullableListOfStringAdapter.toJson(writer, value.overlays)
    writer.name("platform")
    nullableStringAdapter.toJson(writer, value.platform)
    writer.name("backdrop")
    nullableStringAdapter.toJson(writer, value.backdrop)
    writer.endObject()
  }

  /**
   * Label shown when the adapter is printed or logged.
   */
  override fun toString(): String = "GeneratedJsonAdapter(FeedItem)"
}
