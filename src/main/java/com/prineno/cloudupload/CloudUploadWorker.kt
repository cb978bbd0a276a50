/*
 * Runs one scheduled upload. It reads the record key from its input data and loads the stored
 * PendingUpload from the shared preferences store. It then sends that record to the user API as
 * multipart form fields and deletes it only after the call succeeds. Dependencies are injected at
 * the start of doWork, and every adapter is lazy so none touches moshi earlier. An upload error
 * leads to retries up to an attempt limit, and a missing key or record fails at once.
 */
package com.prineno.cloudupload

import android.content.Context
import android.os.Build
import androidx.core.net.toFile
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lorlano.daggie.injector
import com.lorlano.tray.RxTrayPreferences
import com.lorlano.tray.getOptional
import com.lorlano.tray.toConverter
import com.lorlano.tray.value
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.prineno.api.adapters.HexColorAdapter
import com.prineno.api.models.ApiOverlayDetails
import com.prineno.api.toFormData
import com.prineno.api.toJpgFormData
import com.prineno.collage.collage1x1
import com.prineno.user.LoginManager
import com.prineno.user.UserApi
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class CloudUploadWorker(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {

    private val log: Logger = LoggerFactory.getLogger(CloudUploadWorker::class.java.name)

    /**
     * These are set by the injector at the start of doWork; reading them before that throws
     * because they are lateinit.
     */
    @Inject lateinit var loginManager: LoginManager
    @Inject lateinit var moshi: Moshi
    @Inject lateinit var userApi: UserApi

    /**
     * Same store name as CloudUploadManager, which writes each record under its local id.
     */
    private val prefs = RxTrayPreferences.create(context, "pending-uploads")

    /**
     * Lazy because moshi is only injected inside doWork, and building the adapter at construction
     * would read it too early.
     */
    private val overlayListAdapter by lazy {
        moshi.adapter<List<ApiOverlayDetails>>(Types.newParameterizedType(List::class.java, ApiOverlayDetails::class.java))
    }
    private val uploadAdapter by lazy { moshi.adapter(PendingUpload::class.java) }
    private val uploadConverter by lazy { uploadAdapter.toConverter() }

    override fun doWork(): Result {
        // Must come first, because doUpload and the lazy adapters all read the injected fields.
        applicationContext.injector.inject(this)

        // A missing "upload" key or an absent stored record both end in failure with no retry,
        // since there is nothing to send.
        return inputData.getString("upload")?.let { key ->
            val pendingUpload = prefs.getOptional(key = key, converter = uploadConverter)
            pendingUpload.value?.let { pending ->
                if (log.isDebugEnabled) log.debug("Pending upload: $pending")
                try {
                    doUpload(pending)
                    // Deleting only after doUpload returns keeps the record in place on the error
                    // path, so a retried run reads the same data again.
                    pendingUpload.delete()
                    Result.success()
                } catch (t: Throwable) {
                    // runAttemptCount is zero on the first run, so counts 0 through 4 return retry
                    // and the run with count 5 returns failure; failure leaves the record stored.
                    if (log.isErrorEnabled) log.error("Error[$runAttemptCount] uploading image $pending", t)
                    // Give up after five attempts
                    if (runAttemptCount < 5) {
                        Result.retry()
                    } else {
                        Result.failure()
                    }
                }
            } ?: Result.failure()
        } ?: Result.failure()
    }

    /**
     * Builds every form part first, then chooses an update or a create call by whether serverId is
     * set, and blocks until that call ends; any error is thrown up to the catch in doWork.
     */
    private fun doUpload(pendingUpload: PendingUpload) {
        val localImageId = "local_image_id".toFormData(pendingUpload.localId)
        val localAssetId = "ios_camera_roll_asset_id".toFormData(pendingUpload.localId)
        // The overlay list is written as one JSON string in a single form field.
        val overlayDetails = "overlay_details".toFormData(overlayListAdapter.toJson(pendingUpload.overlays))
        // A null originalUri leaves originalCropped null, and that null is passed on to the API
        // call; toFile expects file-scheme URIs, and an error it raises here reaches doWork's
        // catch.
        val originalCropped = pendingUpload.originalUri?.toFile()?.let { "originalCropped".toJpgFormData(it) }
        val userCreated = "userCreated".toJpgFormData(pendingUpload.createdUri.toFile())
        val thumbnail = "thumbnail".toJpgFormData(pendingUpload.thumbnailUri.toFile())
        val platform = "platform".toFormData("android")
        // The crop angle and origin are sent as fixed zero strings, and the crop size is the whole
        // bitmap, so a 1200 by 900 bitmap sends width 1200 and height 900.
        val cropAngle = "crop_angle".toFormData("0f")
        val cropX = "crop_rect_x".toFormData("0f")
        val cropY = "crop_rect_y".toFormData("0f")
        val cropWidth = "crop_rect_width".toFormData("${pendingUpload.bitmapSize.x}")
        val cropHeight = "crop_rect_height".toFormData("${pendingUpload.bitmapSize.y}")
        val width = "canvas_width".toFormData("${pendingUpload.canvasSize.x}")
        val height = "canvas_height".toFormData("${pendingUpload.canvasSize.y}")
        // The width is converted to Float before formatting, so a width of 4 is sent as "4.0".
        val borderWidth = "border_width".toFormData("${pendingUpload.borderWidth.toFloat()}")
        val borderColor = "border_color".toFormData(HexColorAdapter.formatRgbString(pendingUpload.borderColor))
        val deviceName = "device_name".toFormData(Build.MODEL)
        val versionName = "app_version".toFormData("3.1.8")
        val deviceVersion = "device_version".toFormData("${Build.VERSION.SDK_INT}")
        val filter = "filter".toFormData(pendingUpload.filterName)
        // Any layout other than collage1x1 sends "true"; collage1x1 sends "false".
        val isCollage = "is_collage".toFormData("${pendingUpload.collage != collage1x1}")
        val collageType = "collage_type".toFormData(pendingUpload.collage.name)

        // With a serverId the data goes out as an update that carries server_image_id; without
        // one, the elvis falls through to a create call with the same fields.
        val imageUploadSingle = pendingUpload.serverId
            ?.let { "server_image_id".toFormData(it) }
            ?.let {
                userApi.imageUpdated(
                    serverId = it,
                    localId = localImageId,
                    galleryId = localAssetId,
                    overlays = overlayDetails,
                    originalCropped = originalCropped,
                    userCreated = userCreated,
                    thumbnail = thumbnail,
                    cropAngle = cropAngle,
                    cropRectX = cropX,
                    cropRectY = cropY,
                    cropRectWidth = cropWidth,
                    cropRectHeight = cropHeight,
                    canvasWidth = width,
                    canvasHeight = height,
                    borderWidth = borderWidth,
                    borderColor = borderColor,
                    appVersion = versionName,
                    deviceVersion = deviceVersion,
                    deviceName = deviceName,
                    platform = platform,
                    filter = filter,
                    isCollage = isCollage,
                    collageType = collageType
                )
            } ?: userApi.imageCreated(
            localId = localImageId,
            galleryId = localAssetId,
            overlays = overlayDetails,
            originalCropped = originalCropped,
            userCreated = userCreated,
            thumbnail = thumbnail,
            cropAngle = cropAngle,
            cropRectX = cropX,
            cropRectY = cropY,
            cropRectWidth = cropWidth,
            cropRectHeight = cropHeight,
            canvasWidth = width,
            canvasHeight = height,
            borderWidth = borderWidth,
            borderColor = borderColor,
            appVersion = versionName,
            deviceVersion = deviceVersion,
            deviceName = deviceName,
            platform = platform,
            filter = filter,
            isCollage = isCollage,
            collageType = collageType
        )

        // Worker.doWork runs on a background thread, so blocking here keeps the work running until
        // the request ends. On success the response is stored in loginManager.userPhotos, and an
        // error is rethrown into doWork.
        imageUploadSingle
            .doOnSuccess { loginManager.userPhotos = it }
            .ignoreElement()
            .blockingAwait()
    }
}
