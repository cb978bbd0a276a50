/*
 * Converts TemplateDetails to and from a JSON object with snake_case keys through Moshi. The
 * constructor fetches one delegate adapter per value type from the given Moshi instance, once, and
 * both fromJson and toJson send every property through those delegates. fromJson matches each key
 * to an index in the options table, keeps values in locals, and builds TemplateDetails only after
 * the whole object has been read, so missing required keys are reported at the end. toJson writes
 * the same keys in the same order as the table. Apart from the delegates the adapter keeps no
 * state between calls.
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

/**
 * The Moshi instance is used only while the fields below are set up. Each value type therefore
 * gets its adapter at construction time, and a delegate that cannot be found fails here, not
 * during parsing.
 */
class TemplateDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TemplateDetails>() {
    /**
     * The position of each key here is the number fromJson matches in its when branches, so
     * "server_image_id" is 0 and "overlay_details" is 23. Reordering, inserting or removing a key
     * means renumbering those branches to match. The same literals are also repeated in toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "server_image_id",
        "thumbnail_url",
        "original_url",
        "created_url",
        "date_created",
        "local_image_id",
        "ios_camera_roll_asset_id",
        "platform",
        "device_name",
        "app_version",
        "device_version",
        "canvas_width",
        "canvas_height",
        "filter",
        "is_collage",
        "collage_type",
        "border_width",
        "crop_angle",
        "crop_rect_x",
        "crop_rect_y",
        "crop_rect_width",
        "crop_rect_height",
        "original_photo_asset_id",
        "overlay_details",
    )

    /**
     * The string argument names the property for Moshi's lookup messages and does not affect
     * parsing. Long::class.java is the primitive long type, so this adapter expects a JSON number.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "serverImageId")

    private val uriAdapter: JsonAdapter<Uri> = moshi.adapter(Uri::class.java, emptySet(),
        "thumbnailUri")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "dateCreated")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
        "deviceVersion")

    // The qualifier annotation is read back from this field by name.
    @field:IntToBoolean
    private val booleanAtIntToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java,
            Types.getFieldJsonQualifierAnnotations(javaClass, "booleanAtIntToBooleanAdapter"),
            "collage")

    /**
     * javaObjectType asks for the boxed Double adapter, which accepts JSON null and returns null.
     * doubleAdapter is looked up with the primitive type and does not accept null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "cropAngle")

    /**
     * This resolves to the same String adapter as stringAdapter. The difference is only that
     * fromJson accepts its null result here and does not throw.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "originalPhotoAssetId")

    /**
     * The element type is built at runtime because List<OverlayDetails> loses its type argument on
     * the JVM, and Moshi needs it to pick an adapter for each element.
     */
    private val listOfOverlayDetailsAdapter: JsonAdapter<List<OverlayDetails>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OverlayDetails::class.java),
            emptySet(), "overlayDetails")

    /**
     * Every local starts as null, meaning the key has not been seen. If a key repeats, the later
     * value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): TemplateDetails {
        var serverImageId: Long? = null
        var thumbnailUri: Uri? = null
        var originalUri: Uri? = null
        var createdUri: Uri? = null
        var dateCreated: String? = null
        var localImageId: String? = null
        var iosCameraRollAssetId: String? = null
        var platform: String? = null
        var deviceName: String? = null
        var appVersion: String? = null
        var deviceVersion: Double? = null
        var canvasWidth: Double? = null
        var canvasHeight: Double? = null
        var filter: String? = null
        var collage: Boolean? = null
        var collageType: String? = null
        var borderWidth: Double? = null
        var cropAngle: Double? = null
        var cropRectX: Double? = null
        var cropRectY: Double? = null
        var cropRectWidth: Double? = null
        var cropRectHeight: Double? = null
        var originalPhotoAssetId: String? = null
        var overlayDetails: List<OverlayDetails>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching options entry, or -1 for a key that is
            // not in the table. Example: "crop_angle" gives 17 and goes to the cropAngle branch.
            when (reader.selectName(options)) {
                // A JSON null for a required property fails at once with the path of the value. A
                // key that never appears is only caught after endObject.
                0 -> serverImageId = longAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'serverImageId' was null at ${reader.path}")
                1 -> thumbnailUri = uriAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'thumbnailUri' was null at ${reader.path}")
                2 -> originalUri = uriAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'originalUri' was null at ${reader.path}")
                3 -> createdUri = uriAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'createdUri' was null at ${reader.path}")
                4 -> dateCreated = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'dateCreated' was null at ${reader.path}")
                5 -> localImageId = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'localImageId' was null at ${reader.path}")
                6 -> iosCameraRollAssetId = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'iosCameraRollAssetId' was null at ${reader.path}")
                7 -> platform = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'platform' was null at ${reader.path}")
                8 -> deviceName = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'deviceName' was null at ${reader.path}")
                9 -> appVersion = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'appVersion' was null at ${reader.path}")
                10 -> deviceVersion = doubleAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'deviceVersion' was null at ${reader.path}")
                11 -> canvasWidth = doubleAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'canvasWidth' was null at ${reader.path}")
                12 -> canvasHeight = doubleAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'canvasHeight' was null at ${reader.path}")
                13 -> filter = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'filter' was null at ${reader.path}")
                // The parsed value comes from whatever adapter the Moshi instance registered for
                // the IntToBoolean qualifier, not from the plain Boolean adapter.
                14 -> collage = booleanAtIntToBooleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'collage' was null at ${reader.path}")
                15 -> collageType = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'collageType' was null at ${reader.path}")
                16 -> borderWidth = doubleAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'borderWidth' was null at ${reader.path}")
                // An explicit null here is treated the same as a missing key: both leave cropAngle
                // null. For example, {"crop_angle": null} and an object without crop_angle give
                // the same result.
                17 -> cropAngle = nullableDoubleAdapter.fromJson(reader)
                18 -> cropRectX = nullableDoubleAdapter.fromJson(reader)
                19 -> cropRectY = nullableDoubleAdapter.fromJson(reader)
                20 -> cropRectWidth = nullableDoubleAdapter.fromJson(reader)
                21 -> cropRectHeight = nullableDoubleAdapter.fromJson(reader)
                22 -> originalPhotoAssetId = nullableStringAdapter.fromJson(reader)
                23 -> overlayDetails = listOfOverlayDetailsAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'overlayDetails' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume a name it fails to match, so the name must be
                    // skipped before its value can be.
                    reader.skipValue()
                }
            }
        }
        // After this point reader.path refers to the enclosing object, so a missing-property error
        // points at the object rather than at a key.
        reader.endObject()
        // The required checks run in constructor argument order. With several keys missing, only
        // the first one in this order is reported.
        return TemplateDetails(
            serverImageId = serverImageId ?: throw JsonDataException("Required property 'serverImageId' missing at ${reader.path}"),
            thumbnailUri = thumbnailUri ?: throw JsonDataException("Required property 'thumbnailUri' missing at ${reader.path}"),
            originalUri = originalUri ?: throw JsonDataException("Required property 'originalUri' missing at ${reader.path}"),
            createdUri = createdUri ?: throw JsonDataException("Required property 'createdUri' missing at ${reader.path}"),
            dateCreated = dateCreated ?: throw JsonDataException("Required property 'dateCreated' missing at ${reader.path}"),
            localImageId = localImageId ?: throw JsonDataException("Required property 'localImageId' missing at ${reader.path}"),
            iosCameraRollAssetId = iosCameraRollAssetId ?: throw JsonDataException("Required property 'iosCameraRollAssetId' missing at ${reader.path}"),
            platform = platform ?: throw JsonDataException("Required property 'platform' missing at ${reader.path}"),
            deviceName = deviceName ?: throw JsonDataException("Required property 'deviceName' missing at ${reader.path}"),
            appVersion = appVersion ?: throw JsonDataException("Required property 'appVersion' missing at ${reader.path}"),
            deviceVersion = deviceVersion ?: throw JsonDataException("Required property 'deviceVersion' missing at ${reader.path}"),
            canvasWidth = canvasWidth ?: throw JsonDataException("Required property 'canvasWidth' missing at ${reader.path}"),
            canvasHeight = canvasHeight ?: throw JsonDataException("Required property 'canvasHeight' missing at ${reader.path}"),
            filter = filter ?: throw JsonDataException("Required property 'filter' missing at ${reader.path}"),
            collage = collage ?: throw JsonDataException("Required property 'collage' missing at ${reader.path}"),
            collageType = collageType ?: throw JsonDataException("Required property 'collageType' missing at ${reader.path}"),
            borderWidth = borderWidth ?: throw JsonDataException("Required property 'borderWidth' missing at ${reader.path}"),
            cropAngle = cropAngle,
            cropRectX = cropRectX,
            cropRectY = cropRectY,
            cropRectWidth = cropRectWidth,
            cropRectHeight = cropRectHeight,
            originalPhotoAssetId = originalPhotoAssetId,
            overlayDetails = overlayDetails ?: throw JsonDataException("Required property 'overlayDetails' missing at ${reader.path}")
        )
    }

    /**
     * A null value is rejected instead of written as JSON null. Callers that need nulls wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: TemplateDetails?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order and with the same spellings as the options table. A
        // renamed key must be changed both here and there, or the written JSON will not read back.
        writer.beginObject()
        writer.name("server_image_id")
        longAdapter.toJson(writer, value.serverImageId)
        writer.name("thumbnail_url")
        uriAdapter.toJson(writer, value.thumbnailUri)
        writer.name("original_url")
        uriAdapter.toJson(writer, value.originalUri)
        writer.name("created_url")
        uriAdapter.toJson(writer, value.createdUri)
        writer.name("date_created")
        stringAdapter.toJson(writer, value.dateCreated)
        writer.name("local_image_id")
        stringAdapter.toJson(writer, value.localImageId)
        writer.name("ios_camera_roll_asset_id")
        stringAdapter.toJson(writer, value.iosCameraRollAssetId)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("device_name")
        stringAdapter.toJson(writer, value.deviceName)
        writer.name("app_version")
        stringAdapter.toJson(writer, value.appVersion)
        writer.name("device_version")
        doubleAdapter.toJson(writer, value.deviceVersion)
        writer.name("canvas_width")
        doubleAdapter.toJson(writer, value.canvasWidth)
        writer.name("canvas_height")
        doubleAdapter.toJson(writer, value.canvasHeight)
        writer.name("filter")
        stringAdapter.toJson(writer, value.filter)
        writer.name("is_collage")
        booleanAtIntToBooleanAdapter.toJson(writer, value.collage)
        writer.name("collage_type")
        stringAdapter.toJson(writer, value.collageType)
        writer.name("border_width")
        doubleAdapter.toJson(writer, value.borderWidth)
        // When a nullable property is null, the delegate writes a JSON null. Whether this key then
        // appears in the output depends on the writer's serializeNulls setting.
        writer.name("crop_angle")
        nullableDoubleAdapter.toJson(writer, value.cropAngle)
        writer.name("crop_rect_x")
        nullableDoubleAdapter.toJson(writer, value.cropRectX)
        writer.name("crop_rect_y")
        nullableDoubleAdapter.toJson(writer, value.cropRectY)
        writer.name("crop_rect_width")
        nullableDoubleAdapter.toJson(writer, value.cropRectWidth)
        writer.name("crop_rect_height")
        nullableDoubleAdapter.toJson(writer, value.cropRectHeight)
        writer.name("original_photo_asset_id")
        nullableStringAdapter.toJson(writer, value.originalPhotoAssetId)
        writer.name("overlay_details")
        listOfOverlayDetailsAdapter.toJson(writer, value.overlayDetails)
        writer.endObject()
    }

    /**
     * The label only identifies this adapter in logs and error output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(TemplateDetails)"
}
