/*
 * Converts Photo objects to and from JSON objects through Moshi's streaming reader and writer. The
 * constructor asks the Moshi instance for one delegate adapter per value kind, and fromJson and
 * toJson send each property through the matching delegate. Reading collects each key's value into
 * a local, then checks the required ones and builds the Photo. Writing emits every property under
 * the same keys, so the output can be read back. The key list in options and the index branches in
 * fromJson must stay in the same order.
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
import org.joda.time.DateTime

class PhotoJsonAdapter(moshi: Moshi) : JsonAdapter<Photo>() {

  /**
   * selectName matches keys by position: it returns the index of the matching string here, so
   * index 0 is server_image_id and 28 is background_color. Inserting or reordering a key shifts
   * every later branch in fromJson. Several keys differ from the Kotlin names they fill, such as
   * thumbnail_url for thumbnailUri and canvas_width for widthInternal.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("server_image_id",
      "local_image_id", "ios_camera_roll_asset_id", "original_photo_asset_id", "platform",
      "device_name", "device_version", "app_version", "thumbnail_url", "original_url", "created_url",
      "filter", "canvas_width", "canvas_height", "border_width", "border_color", "crop_angle",
      "crop_rect_x", "crop_rect_y", "crop_rect_width", "crop_rect_height", "date_created",
      "is_collage", "collage_type", "pre_sub_photo", "overlay_details", "old_overlay_details",
      "backdrop_id", "background_color")

  /**
   * Used only for the required id. The last argument only names a property for Moshi's error
   * messages. fromJson rejects a null result from this adapter itself.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * One instance serves every optional string key, from local_image_id through backdrop_id.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "localId")

  /**
   * Serves the three URL keys. All three are required, so a null result from it becomes a
   * JsonDataException in fromJson.
   */
  private val uriAdapter: JsonAdapter<Uri> =
      moshi.adapter(Uri::class.java, emptySet(), "thumbnailUri")

  /**
   * The boxed Float type lets JSON null come back as null. It is used for the canvas size and
   * every crop value.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "widthInternal")

  /**
   * Uses the primitive float type for border_width. fromJson still checks its result against null
   * because the adapter's declared return type allows it.
   */
  private val floatAdapter: JsonAdapter<Float> =
      moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "borderWidth")

  @HexColor
  private val nullableIntAtHexColorAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType,
          Types.getFieldJsonQualifierAnnotations(javaClass, "nullableIntAtHexColorAdapter"),
          "borderColor")

  private val dateTimeAdapter: JsonAdapter<DateTime> =
      moshi.adapter(DateTime::class.java, emptySet(), "timeCreated")

  @IntToBoolean
  private val booleanAtIntToBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType,
          Types.getFieldJsonQualifierAnnotations(javaClass, "booleanAtIntToBooleanAdapter"),
          "isCollage")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "preSubPhoto")

  /**
   * Types.newParameterizedType builds the List<OverlayDetails> type, so Moshi can supply a list
   * adapter that hands each element to the OverlayDetails adapter.
   */
  private val nullableListOfOverlayDetailsAdapter: JsonAdapter<List<OverlayDetails>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OverlayDetails::class.java),
          emptySet(), "overlaysInternal")

  private val nullableLegacyDetailsAdapter: JsonAdapter<LegacyDetails?> =
      moshi.adapter(LegacyDetails::class.java, emptySet(), "legacyDetails")

  override fun toString(): String {
    return "GeneratedJsonAdapter(Photo)"
  }

  /**
   * Reads one JSON object into a Photo. Each known key overwrites its local, so when a key
   * repeats, the last value wins. Keys that never appear leave their local null until the checks
   * after endObject.
   */
  override fun fromJson(reader: JsonReader): Photo {
    var id: String? = null
    var localId: String? = null
    var cameraRollAssetId: String? = null
    var originalPhotoAssetId: String? = null
    var platform: String? = null
    var deviceName: String? = null
    var deviceVersion: String? = null
    var appVersion: String? = null
    var thumbnailUri: Uri? = null
    var originalUri: Uri? = null
    var createdUri: Uri? = null
    var filter: String? = null
    var widthInternal: Float? = null
    var heightInternal: Float? = null
    var borderWidth: Float? = null
    var borderColor: Int? = null
    var cropAngle: Float? = null
    var cropRectX: Float? = null
    var cropRectY: Float? = null
    var cropRectWidth: Float? = null
    var cropRectHeight: Float? = null
    var timeCreated: DateTime? = null
    var isCollage: Boolean? = null
    var collageType: String? = null
    var preSubPhoto: Boolean? = null
    var overlaysInternal: List<OverlayDetails>? = null
    var legacyDetails: LegacyDetails? = null
    var backdropId: String? = null
    var backgroundColor: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null property fails here at once, with the reader's path, rather
          // than after the object ends.
          id = stringAdapter.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'id' was null at ${reader.path}")
        }
        1 -> localId = nullableStringAdapter.fromJson(reader)
        2 -> cameraRollAssetId = nullableStringAdapter.fromJson(reader)
        3 -> originalPhotoAssetId = nullableStringAdapter.fromJson(reader)
        4 -> platform = nullableStringAdapter.fromJson(reader)
        5 -> deviceName = nullableStringAdapter.fromJson(reader)
        6 -> deviceVersion = nullableStringAdapter.fromJson(reader)
        7 -> appVersion = nullableStringAdapter.fromJson(reader)
        8 -> {
          thumbnailUri = uriAdapter.fromJson(reader) ?:
              throw JsonDataException("Non-null value 'thumbnailUri' was null at ${reader.path}")
        }
        9 -> {
          originalUri = uriAdapter.fromJson(reader) ?:
              throw JsonDataException("Non-null value 'originalUri' was null at ${reader.path}")
        }
        10 -> {
          createdUri = uriAdapter.fromJson(reader) ?:
              throw JsonDataException("Non-null value 'createdUri' was null at ${reader.path}")
        }
        11 -> filter = nullableStringAdapter.fromJson(reader)
        12 -> widthInternal = nullableFloatAdapter.fromJson(reader)
        13 -> heightInternal = nullableFloatAdapter.fromJson(reader)
        14 -> {
          // Unlike id and the URLs, border_width may be absent. Only an explicit null fails here,
          // and absence is settled by the copy at the end.
          borderWidth = floatAdapter.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'borderWidth' was null at ${reader.path}")
        }
        15 -> borderColor = nullableIntAtHexColorAdapter.fromJson(reader)
        16 -> cropAngle = nullableFloatAdapter.fromJson(reader)
        17 -> cropRectX = nullableFloatAdapter.fromJson(reader)
        18 -> cropRectY = nullableFloatAdapter.fromJson(reader)
        19 -> cropRectWidth = nullableFloatAdapter.fromJson(reader)
        20 -> cropRectHeight = nullableFloatAdapter.fromJson(reader)
        21 -> {
          timeCreated = dateTimeAdapter.fromJson(reader) ?:
              throw JsonDataException("Non-null value 'timeCreated' was null at ${reader.path}")
        }
        22 -> {
          // Follows the same rule as border_width: an explicit null fails, while an absent key
          // keeps the constructor's value.
          isCollage = booleanAtIntToBooleanAdapter.fromJson(reader) ?:
              throw JsonDataException("Non-null value 'isCollage' was null at ${reader.path}")
        }
        23 -> collageType = nullableStringAdapter.fromJson(reader)
        24 -> preSubPhoto = nullableBooleanAdapter.fromJson(reader)
        25 -> overlaysInternal = nullableListOfOverlayDetailsAdapter.fromJson(reader)
        26 -> legacyDetails = nullableLegacyDetailsAdapter.fromJson(reader)
        27 -> backdropId = nullableStringAdapter.fromJson(reader)
        28 -> backgroundColor = nullableIntAtHexColorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone would leave the value in the stream. skipValue discards it, including
          // any nested object or array, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // A missing required key can only be known once the whole object has been consumed, so those
    // checks come after this call.
    reader.endObject()
    // borderWidth and isCollage are not passed here, so the constructor supplies its own values
    // for them. id, the three URLs and timeCreated throw when their key never appeared. Example:
    // an object with only server_image_id passes the id check, then fails with "Required property
    // 'thumbnailUri' missing".
    val result = Photo(
        id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
        localId = localId,
        cameraRollAssetId = cameraRollAssetId,
        originalPhotoAssetId = originalPhotoAssetId,
        platform = platform,
        deviceNameInternal = deviceName,
        deviceVersionInternal = deviceVersion,
        appVersionInternal = appVersion,
        thumbnailUri = thumbnailUri ?: throw JsonDataException(
            "Required property 'thumbnailUri' missing at ${reader.path}"),
        originalUri = originalUri ?: throw JsonDataException(
            "Required property 'originalUri' missing at ${reader.path}"),
        createdUri = createdUri ?: throw JsonDataException(
            "Required property 'createdUri' missing at ${reader.path}"),
        filterInternal = filter,
        widthInternal = widthInternal,
        heightInternal = heightInternal,
        borderColor = borderColor,
        cropAngle = cropAngle,
        cropRectX = cropRectX,
        cropRectY = cropRectY,
        cropRectWidth = cropRectWidth,
        cropRectHeight = cropRectHeight,
        timeCreated = timeCreated ?: throw JsonDataException(
            "Required property 'timeCreated' missing at ${reader.path}"),
        collageType = collageType,
        preSubPhoto = preSubPhoto,
        overlaysInternal = overlaysInternal,
        legacyDetails = legacyDetails,
        backdropId = backdropId,
        backgroundColor = backgroundColor
    )
    // Properties with defaults keep the constructor's value when absent from the JSON.
    return result.copy(borderWidth = borderWidth ?: result.borderWidth,
        isCollage = isCollage ?: result.isCollage)
  }

  /**
   * Writes a Photo as one JSON object. A null value throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: Photo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in the same order as options, including keys whose values are null. The
    // nullable delegates write those as JSON null, which the writer drops unless it is set to
    // serialize nulls.
    writer.beginObject()
    writer.name("server_image_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("local_image_id")
    nullableStringAdapter.toJson(writer, value.localId)
    writer.name("ios_camera_roll_asset_id")
    nullableStringAdapter.toJson(writer, value.cameraRollAssetId)
    writer.name("original_photo_asset_id")
    nullableStringAdapter.toJson(writer, value.originalPhotoAssetId)
    writer.name("platform")
    nullableStringAdapter.toJson(writer, value.platform)
    writer.name("device_name")
    nullableStringAdapter.toJson(writer, value.deviceNameInternal)
    writer.name("device_version")
    nullableStringAdapter.toJson(writer, value.deviceVersionInternal)
    writer.name("app_version")
    nullableStringAdapter.toJson(writer, value.appVersionInternal)
    writer.name("thumbnail_url")
    uriAdapter.toJson(writer, value.thumbnailUri)
    writer.name("original_url")
    uriAdapter.toJson(writer, value.originalUri)
    writer.name("created_url")
    uriAdapter.toJson(writer, value.createdUri)
    writer.name("filter")
    nullableStringAdapter.toJson(writer, value.filterInternal)
    writer.name("canvas_width")
    nullableFloatAdapter.toJson(writer, value.widthInternal)
    writer.name("canvas_height")
    nullableFloatAdapter.toJson(writer, value.heightInternal)
    writer.name("border_width")
    // borderWidth and isCollage are always written with a value, so output that is read back keeps
    // them instead of falling to the constructor's values.
    floatAdapter.toJson(writer, value.borderWidth)
    writer.name("border_color")
    nullableIntAtHexColorAdapter.toJson(writer, value.borderColor)
    writer.name("crop_angle")
    nullableFloatAdapter.toJson(writer, value.cropAngle)
    writer.name("crop_rect_x")
    nullableFloatAdapter.toJson(writer, value.cropRectX)
    writer.name("crop_rect_y")
    nullableFloatAdapter.toJson(writer, value.cropRectY)
    writer.name("crop_rect_width")
    nullableFloatAdapter.toJson(writer, value.cropRectWidth)
    writer.name("crop_rect_height")
    nullableFloatAdapter.toJson(writer, value.cropRectHeight)
    writer.name("date_created")
    dateTimeAdapter.toJson(writer, value.timeCreated)
    writer.name("is_collage")
    // Goes through the @IntToBoolean adapter, the same one fromJson uses to read is_collage.
    booleanAtIntToBooleanAdapter.toJson(writer, value.isCollage)
    writer.name("collage_type")
    nullableStringAdapter.toJson(writer, value.collageType)
    writer.name("pre_sub_photo")
    nullableBooleanAdapter.toJson(writer, value.preSubPhoto)
    writer.name("overlay_details")
    nullableListOfOverlayDetailsAdapter.toJson(writer, value.overlaysInternal)
    writer.name("old_overlay_details")
    nullableLegacyDetailsAdapter.toJson(writer, value.legacyDetails)
    writer.name("backdrop_id")
    nullableStringAdapter.toJson(writer, value.backdropId)
    writer.name("background_color")
    nullableIntAtHexColorAdapter.toJson(writer, value.backgroundColor)
    writer.endObject()
  }
}
