/*
 * Describes one saved image's edit state as a Moshi JSON model, with each property bound to its
 * snake_case key. Parsing needs a Moshi instance that can adapt Uri and the IntToBoolean
 * qualifier, and overlay_details decodes each element as OverlayDetails.
 */
package com.prineno.api.models

import android.net.Uri
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.prineno.api.adapters.IntToBoolean

/**
 * The generated adapter throws JsonDataException when any non-nullable field is missing or JSON
 * null. Only the crop values and original_photo_asset_id accept null. is_collage is read through
 * the adapter Moshi has registered for the IntToBoolean qualifier.
 */
@JsonClass(generateAdapter = true)
data class TemplateDetails(
    @Json(name = "server_image_id") val serverImageId: Long,
    @Json(name = "thumbnail_url") val thumbnailUri: Uri,
    @Json(name = "original_url") val originalUri: Uri,
    @Json(name = "created_url") val createdUri: Uri,
    @Json(name = "date_created") val dateCreated: String,
    @Json(name = "local_image_id") val localImageId: String,
    @Json(name = "ios_camera_roll_asset_id") val iosCameraRollAssetId: String,
    @Json(name = "platform") val platform: String,
    @Json(name = "device_name") val deviceName: String,
    @Json(name = "app_version") val appVersion: String,
    @Json(name = "device_version") val deviceVersion: Double,
    @Json(name = "canvas_width") val canvasWidth: Double,
    @Json(name = "canvas_height") val canvasHeight: Double,
    @Json(name = "filter") val filter: String,
    @Json(name = "is_collage") @IntToBoolean val collage: Boolean,
    @Json(name = "collage_type") val collageType: String,
    @Json(name = "border_width") val borderWidth: Double,
    @Json(name = "crop_angle") val cropAngle: Double?,
    @Json(name = "crop_rect_x") val cropRectX: Double?,
    @Json(name = "crop_rect_y") val cropRectY: Double?,
    @Json(name = "crop_rect_width") val cropRectWidth: Double?,
    @Json(name = "crop_rect_height") val cropRectHeight: Double?,
    @Json(name = "original_photo_asset_id") val originalPhotoAssetId: String?,
    @Json(name = "overlay_details") val overlayDetails: List<OverlayDetails>
)
