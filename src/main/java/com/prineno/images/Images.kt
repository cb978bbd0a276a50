/*
 * Provides image helpers for an Android collage flow: it reads image dimensions without decoding
 * pixels, offers resolution choices for saving, resizes bitmaps, caches a bitmap as a temporary
 * JPEG and registers a JPEG with the MediaStore. getSaveOptions takes its widths from the cropped
 * images' summed width components, capped by calculateMaxWidth, and its heights from the collage's
 * aspect ratio. addImageToGallery writes the file first and then inserts its row, so the stored
 * path already holds the image.
 */
package com.prineno.images

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Point
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import com.lorlano.daggie.slf4j.logger
import com.prineno.R
import com.prineno.crop.CroppedImage
import com.prineno.kotlin.createNewFile
import com.prineno.widget.AspectRatio

import io.reactivex.Single

import java.io.File
import java.io.InputStream

import kotlin.math.ceil
import kotlin.math.min

private val log = logger("Images")

const val HIGH_RES_WIDTH = 1200
const val MAX_RES_WIDTH = 5000
const val STANDARD_RES_WIDTH = 720
const val THUMBNAIL_SIZE = 600

private const val JPG = ".jpg"
const val MIME_TYPE_JPG = "image/jpeg"
const val CREATED = "created"

val Bitmap.aspectRatio get() = AspectRatio(height, width, true)

fun AssetManager.imageAspectRatio(assetPath: String): AspectRatio {
    return open(assetPath).use { imageAspectRatio(it) }
}

/**
 * Returns null when the resolver cannot open a stream for the uri.
 */
fun ContentResolver.imageAspectRatio(uri: Uri): AspectRatio? {
    return openInputStream(uri)?.use { imageAspectRatio(it) }
}

/**
 * With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are allocated; if
 * decoding fails they are -1.
 */
internal fun imageAspectRatio(stream: InputStream): AspectRatio {
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeStream(stream, null, options)
    return AspectRatio(options.outHeight, options.outWidth)
}

/**
 * Tiers add up: each fixed width is offered only when the content is wider, and the last option
 * uses the full content width. For example, a summed width of 1000 with factor 2 gives standard
 * 720 wide plus a high-res option of 1000x500.
 */
fun getSaveOptions(images: List<CroppedImage>, collageAspectRatio: AspectRatio): List<SaveOption> {
    val options = mutableListOf<SaveOption>()

    val maxWidth = calculateMaxWidth(images)
    // The height is rounded up so it never falls short of the ratio.
    val maxHeight = ceil(maxWidth.toDouble() / collageAspectRatio.factor).toInt()
    fun saveOption(titleRes: Int, messageRes: Int) =
            SaveOption(titleRes, messageRes, Point(maxWidth, maxHeight))

    if (maxWidth > STANDARD_RES_WIDTH) {
        options.add(SaveOption(R.string.standard_res_title,
                R.string.standard_res_body,
                Point(STANDARD_RES_WIDTH, ceil(STANDARD_RES_WIDTH / collageAspectRatio.factor).toInt())))
        if (maxWidth > HIGH_RES_WIDTH) {
            options.add(SaveOption(R.string.high_res_title,
                    R.string.high_res_body,
                    Point(HIGH_RES_WIDTH, ceil(HIGH_RES_WIDTH / collageAspectRatio.factor).toInt())))
            // The width is capped at MAX_RES_WIDTH, so this branch runs only when the cap was
            // reached.
            if (maxWidth >= MAX_RES_WIDTH) {
                options.add(SaveOption(R.string.max_res_title,
                        R.string.max_res_body,
                        Point(MAX_RES_WIDTH, ceil(MAX_RES_WIDTH / collageAspectRatio.factor).toInt())))
            } else {
                options.add(saveOption(R.string.max_res_title, R.string.max_res_body))
            }
        } else {
            options.add(saveOption(R.string.high_res_title, R.string.high_res_body))
        }
    } else {
        options.add(saveOption(R.string.standard_res_title, R.string.standard_res_body))
    }

    return options.toList()
}

/**
 * Null images or null ratios add 0, so an empty list gives 0 and a single standard option of width
 * 0.
 */
private fun calculateMaxWidth(images: List<CroppedImage?>): Int {
    return min(MAX_RES_WIDTH, images.sumBy { it?.croppedAspectRatio?.widthComponent?.toInt() ?: 0 })
}

/**
 * The work is deferred until subscription, and each run writes a new temporary file.
 */
fun cacheImage(bitmap: Bitmap): Single<Uri> {
    return Single.fromCallable {
        val file = getCacheFile()
        if (!file.exists()) {
            if (log.isDebugEnabled)
                log.debug("Creating file: $file")

            file.createNewFile(true)
        } else {
            // createTempFile has already created the file, so this branch normally runs, and
            // outputStream creates the file again.
            file.delete()
        }

        file.outputStream()
                .use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }

        Uri.fromFile(file)!!
    }
}

fun ContentResolver.addImageToGallery(
        outputFile: File,
        inputFile: File? = null,
        bitmap: Bitmap? = null,
        title: String? = null,
        description: String? = null
): Uri? {
    // Removes any existing row with the same file path, so saving again does not leave duplicate
    // gallery entries.
    delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            "${MediaStore.Images.Media.DATA}=?",
            arrayOf(outputFile.absolutePath))

    if (!outputFile.exists()) {
        outputFile.createNewFile(true)
    }

    when {
        inputFile != null -> {
            inputFile.copyTo(outputFile, overwrite = true)
        }
        bitmap != null -> {
            outputFile.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
    }

    val imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    val contentValues = ContentValues()

    contentValues.put(MediaStore.Images.Media.TITLE, title)
    contentValues.put(MediaStore.Images.Media.DESCRIPTION, description)
    contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, MIME_TYPE_JPG)
    contentValues.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis())
    contentValues.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis())
    contentValues.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis())
    contentValues.put(MediaStore.Images.ImageColumns.DATA, outputFile.absolutePath)
    // The bucket id is the hash of the lowercased parent folder path.
    contentValues.put(
            MediaStore.Images.ImageColumns.BUCKET_ID,
            (outputFile.parentFile.toString().toLowerCase().hashCode()))
    // Uses the same lowercased parent folder as the bucket id above.
    contentValues.put(
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            (outputFile.parentFile.name.toLowerCase()))

    return insert(imagesUri, contentValues)
}

/**
 * Scales so the longer side equals maxDimension while keeping proportions, which enlarges small
 * bitmaps too. For example, 2000x1000 with maxDimension 1000 gives ratio 2 and 1000x500, and a
 * square image takes the else branch.
 */
fun Bitmap.resize(maxDimension: Int): Bitmap {
    val ratio = width.toFloat() / height.toFloat()

    val width: Int
    val height: Int
    if (ratio > 1) {
        width = maxDimension
        height = (width / ratio).toInt()
    } else {
        height = maxDimension
        width = (height * ratio).toInt()
    }

    // When the size already matches, the pixels are copied onto a new bitmap, so the caller always
    // gets a separate instance.
    return if (width == this.width && height == this.height) {
        Bitmap.createBitmap(width, height, config).apply {
            Canvas(this).drawBitmap(this@resize, 0f, 0f, null)
        }
    } else {
        Bitmap.createScaledBitmap(this, width, height, true)
    }
}

private fun getCacheFile(): File {
    val file = File.createTempFile("cache-", JPG)
    file.deleteOnExit()
    return file
}

fun getGalleryFile(context: Context, id: String): File {
    // Spaces are removed from the app name to form the folder name, and the file is named after
    // the id plus .jpg.
    val appName = context.getString(R.string.app_name).replace(" ", "")
    val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appName)
    return File(dir, "$id$JPG")
}
