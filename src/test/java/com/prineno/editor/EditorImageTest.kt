/*
 * Tests how editor choices reach the saved image: a filter, a border, and photos imported into and
 * re-cropped in an empty collage cell. Each test edits and saves through EditorFragment.save. It
 * then checks both the JPEG decoded from the creation's createdUri and the photo left in
 * loginManager.userPhotos. startWorkManager runs first, directly or through editGalleryPhoto,
 * because the upload half of each check depends on it.
 */
package com.prineno.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.prineno.AppRule
import com.prineno.R
import com.prineno.collage.chooseCollage
import com.prineno.creations.Creation
import com.prineno.creations.CreationFragment
import com.prineno.crop.assertPixel
import com.prineno.crop.crop
import com.prineno.images.ImportActivity
import com.prineno.images.galleryPhoto
import com.prineno.images.grantStorage
import com.prineno.idle
import com.prineno.waitFor
import com.prineno.startMain
import com.prineno.navigationStack
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorImageTest {
    @get:Rule val app = AppRule()

    /** Saves; the JPEG written and, once the upload worker has run, the photo the server keeps. */
    private fun EditorFragment.save(): Pair<Bitmap, com.prineno.api.models.Photo> {
        requireView().findViewById<View>(R.id.saveButton).performClick()
        // Saving moves the navigation stack to the share screen, whose creation argument points at
        // the JPEG written.
        waitFor { navigationStack.currentFragment is CreationFragment }
        val creation = navigationStack.currentFragment!!.requireArguments().getParcelable<Creation>("creation")!!
        val saved = BitmapFactory.decodeFile(creation.createdUri.path)
        // The upload ends later than the save, hence the longer wait. single() then requires
        // exactly one uploaded photo.
        waitFor(30) { loginManager.userPhotos.isNotEmpty() }
        return saved to loginManager.userPhotos.single()
    }

    @Test
    fun aChosenFilterColoursTheCreationAndIsUploadedWithIt() {
        val fragment = editGalleryPhoto(Color.RED).editorFragment
        val filters = fragment.requireView().findViewById<RecyclerView>(R.id.filterRecyclerView)
        // Finds the grey filter by its label among the rows currently laid out. It returns null
        // while that row is off screen.
        fun grey() = filters.children.firstOrNull { it.findViewById<TextView>(R.id.textView).text == "grey" }
        waitFor { filters.childCount > 0 }
        // A RecyclerView only lays out rows near the visible ones, so the list is scrolled before
        // grey is looked for.
        filters.scrollToPosition(3)
        waitFor { grey() != null }

        grey()!!.performClick()
        val (saved, photo) = fragment.save()

        // This is the grey filter applied to a red photo. assertPixel's 12 per channel absorbs
        // JPEG error.
        assertPixel(Color.rgb(54, 54, 54), saved, saved.width / 2, saved.height / 2)
        assertEquals("grey", photo.filter)
    }

    @Test
    fun aBorderOfTheChosenWidthAndColourFramesTheCreation() {
        val fragment = editGalleryPhoto(Color.RED).editorFragment
        val view = fragment.requireView()
        view.findViewById<View>(R.id.bordersButton).performClick()
        view.findViewById<SeekBar>(R.id.borderWidthSeekBar).progress = 12
        view.findViewById<View>(R.id.borderColorButton).performClick()
        val wheel = view.findViewById<RecyclerView>(R.id.colorWheelRecyclerView)
        waitFor { wheel.childCount > 1 }

        // Child 1 of the colour wheel is the colour asserted as black below.
        wheel.getChildAt(1).performClick()
        val (saved, photo) = fragment.save()

        // Half the border's width in pixels, so the sample falls inside the border. The 12 from
        // the seek bar is scaled by density; at density 2 it is 24 px and the sample sits at x 12.
        val edge = (12 * fragment.resources.displayMetrics.density / 2).toInt()
        assertPixel(Color.BLACK, saved, edge, saved.height / 2)
        assertPixel(Color.RED, saved, saved.width / 2, saved.height / 2)
        // The upload keeps the seek bar value, 12, not the pixel width.
        assertEquals(12f, photo.borderWidth)
        assertEquals(Color.BLACK, photo.borderColor)
    }

    /** Taps the editor's canvas half way down at [x] (a fraction of its width); waits for the screen it starts. */
    private fun EditorFragment.tapCell(x: Float): Intent {
        val now = SystemClock.uptimeMillis()
        // Clearing first means the peek below can only see a screen that this tap starts.
        shadowOf(requireActivity()).clearNextStartedActivities()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // A down and an up at the same point and time make a tap. It lands at x times the
            // canvas width, half way down.
            bpCanvas.dispatchTouchEvent(MotionEvent.obtain(now, now, it, bpCanvas.width * x, bpCanvas.height / 2f, 0))
        }
        waitFor { shadowOf(requireActivity()).peekNextStartedActivityForResult() != null }
        return shadowOf(requireActivity()).nextStartedActivityForResult.intent
    }

    @Test
    fun anEmptyCellImportsAPhotoWhichCropModeCropsAgain() {
        galleryPhoto(300, 200, Color.RED, Color.BLUE)
        grantStorage()
        startWorkManager()
        val editor = Robolectric.buildActivity(EditorActivity::class.java, startMain().chooseCollage(0, 0)).setup().get()
        val fragment = editor.editorFragment
        val view = fragment.requireView()
        // The collage is drawn into a background image. cell() reads its pixels from that bitmap.
        waitFor { fragment.collage.backgroundImage != null }

        val pick = fragment.tapCell(0.75f)
        val import = Robolectric.buildActivity(ImportActivity::class.java, pick).setup().get()
        waitFor { (import.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0) > 0 }
        import.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        idle()
        // The picked photo goes through the cropper unchanged. Its result is handed back against
        // the original pick intent, as the editor requested it.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, shadowOf(crop(shadowOf(import).nextStartedActivity)).resultIntent)
        // The right cell shows the middle of the photo: red, then blue.
        fun cell(left: Int, right: Int) = fragment.collage.backgroundImage!!.let { image -> listOf(0.6 to left, 0.9 to right)
            .all { (x, c) -> runCatching { assertPixel(c, image, (image.width * x).toInt(), image.height / 2) }.isSuccess } }
        waitFor(30) { cell(Color.RED, Color.BLUE) }

        view.findViewById<View>(R.id.cropButton).performClick()
        // In crop mode a hint replaces Save, which stays hidden until a cell has been cropped
        // again.
        assertEquals("CHOOSE A PHOTO TO CROP", view.findViewById<TextView>(R.id.collageHintLayout).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.saveButton).visibility)
        val recrop = fragment.tapCell(0.75f)
        // This time the cropper flips, so the cell's two colours swap places.
        val cropper = crop(recrop, R.id.flipButton)
        shadowOf(editor).receiveResult(recrop, Activity.RESULT_OK, shadowOf(cropper).resultIntent)

        waitFor(30) { cell(Color.BLUE, Color.RED) }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.saveButton).visibility)
    }
}
