/*
 * Holds Robolectric tests for the cropper, plus helpers that the editor tests share. crop() runs
 * the crop screen to completion, croppedImage and bitmap() read back its result, and assertPixel
 * compares colours with room for JPEG error. Gallery photos with a red left half and a blue right
 * half make flips and turns visible as which colour lands where. Opened for a result, the cropper
 * sets a result intent. Opened by a share, it starts the editor itself.
 */
package com.prineno.crop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.prineno.AppRule
import com.prineno.R
import com.prineno.editor.EditorActivity
import com.prineno.images.galleryPhoto
import com.prineno.images.grantStorage
import com.prineno.idle
import com.prineno.waitFor
import com.prineno.images.pickFromGallery
import com.prineno.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Opens the cropper, waits for its image and taps [buttons] then Done; the activity once it has finished. */
fun crop(intent: Intent, vararg buttons: Int): CropActivity {
    val crop = Robolectric.buildActivity(CropActivity::class.java, intent).setup().get()
    val toolbar = crop.findViewById<Toolbar>(R.id.toolbar)
    // The Done item's arrival stands for the image having loaded, so the taps below act on the
    // loaded image.
    waitFor { toolbar.menu.findItem(R.id.done) != null }
    idle(100) // a frame lays the cropper out before the user taps
    buttons.forEach { crop.findViewById<View>(it).performClick() }
    // Done is triggered through the menu. The activity then finishes on its own, which waitFor
    // polls for.
    toolbar.menu.performIdentifierAction(R.id.done, 0)
    waitFor { crop.isFinishing }
    return crop
}

/**
 * Throws if the intent has no croppedImage extra, so a missing result fails the test at once.
 */
val Intent.croppedImage get() = getParcelableExtra<CroppedImage>("croppedImage")!!

fun CroppedImage.bitmap(): Bitmap = BitmapFactory.decodeFile(croppedUri.path)

/** JPEG moves colours a little: asserts each channel of [bitmap]'s pixel at x, y is within 12 of [color]'s. */
fun assertPixel(color: Int, bitmap: Bitmap, x: Int, y: Int) {
    val pixel = bitmap.getPixel(x, y)
    // Shifts of 16, 8 and 0 pick the red, green and blue channels; alpha is never compared. For
    // example, 0xFFF00808 against Color.RED differs by 15 in red, which is over 12, so the
    // assertion fails.
    assertTrue("#%08x, not #%08x".format(pixel, color), listOf(16, 8, 0).all { Math.abs((pixel shr it and 255) - (color shr it and 255)) <= 12 })
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropTest {
    @get:Rule val app = AppRule()

    @Test
    fun aFlippedCropGoesBackToMainWhichOpensTheEditor() {
        galleryPhoto(300, 200, Color.RED, Color.BLUE)
        grantStorage()
        val main = startMain()
        val intent = main.pickFromGallery()

        // Flipping mirrors left and right, so blue should now sit at one tenth of the width and
        // red at nine tenths.
        val crop = crop(intent, R.id.flipButton)

        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        val cropped = shadowOf(crop).resultIntent.croppedImage
        val bitmap = cropped.bitmap()
        // The cropper loads the photo 5000 px wide (BitmapLoader) and crops at that resolution.
        assertEquals(1.5f, bitmap.width / bitmap.height.toFloat(), 0.01f)
        assertPixel(Color.BLUE, bitmap, bitmap.width / 10, bitmap.height / 2)
        assertPixel(Color.RED, bitmap, bitmap.width * 9 / 10, bitmap.height / 2)
        // Hands the cropper's result back to Main as the answer to an import request. Main should
        // then start the editor with the same CroppedImage.
        shadowOf(main).receiveResult(Intent(main, com.prineno.images.ImportActivity::class.java), Activity.RESULT_OK, shadowOf(crop).resultIntent)
        val editor = shadowOf(main).nextStartedActivity
        assertEquals(EditorActivity::class.java.name, editor.component!!.className)
        assertEquals(cropped, editor.croppedImage)
    }

    @Test
    fun flipAfterRotateMirrorsLeftAndRightOfWhatIsShown() {
        galleryPhoto(300, 200, Color.RED, Color.BLUE)
        grantStorage()

        val crop = crop(startMain().pickFromGallery(), R.id.rotateButton, R.id.flipButton)

        // The quarter turn puts the photo's left (red) on top; the flip keeps it there.
        val bitmap = shadowOf(crop).resultIntent.croppedImage.bitmap()
        assertPixel(Color.RED, bitmap, bitmap.width / 2, bitmap.height / 10)
        assertPixel(Color.BLUE, bitmap, bitmap.width / 2, bitmap.height * 9 / 10)
    }

    @Test
    fun aPhotoStillLoadingWhenTheAppIsLeftShowsOnReturn() {
        galleryPhoto(300, 200, Color.RED, Color.BLUE)
        grantStorage()
        val screen = Robolectric.buildActivity(CropActivity::class.java, startMain().pickFromGallery()).setup()

        // Leaves and returns while the photo may still be loading. The test passes only if Done
        // still appears afterwards.
        screen.pause().stop().start().resume()

        val toolbar = screen.get().findViewById<Toolbar>(R.id.toolbar)
        waitFor { toolbar.menu.findItem(R.id.done) != null }
    }

    @Test
    fun anImageSharedFromAnotherAppOpensTheEditor() {
        val shared = galleryPhoto(200, 200, Color.GREEN)
        startMain()

        val send = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, shared)
        val receivers = RuntimeEnvironment.getApplication().packageManager.queryIntentActivities(send, 0)
        // Exactly one activity, the cropper, answers a shared JPEG, so shared images always enter
        // through it.
        assertEquals(listOf(CropActivity::class.java.name), receivers.map { it.activityInfo.name })

        val crop = crop(send)

        // Opened by a share rather than for a result, the cropper starts the editor rather than
        // setting a result.
        val editor = shadowOf(crop).nextStartedActivity
        assertEquals(EditorActivity::class.java.name, editor.component!!.className)
        assertEquals(shared, editor.croppedImage.originalUri)
        val bitmap = editor.croppedImage.bitmap()
        // The 200 by 200 photo stays square, since no crop buttons were tapped.
        assertEquals(bitmap.width, bitmap.height)
        assertPixel(Color.GREEN, bitmap, bitmap.width / 2, bitmap.height / 2)
    }
}
