/*
 * Tests the photo import screen reached from the main screen's create sheet, and holds helpers
 * that other photo tests share. create taps the create button and then the given sheet button, and
 * returns the activity started for the main screen's result. pickFromGallery builds ImportActivity
 * from that intent, taps the first gallery item, and returns the intent Import started.
 * galleryPhoto registers Robolectric's fake media provider, inserts one Pictures row, and writes a
 * two-half JPEG at that row's DATA path, so the gallery has a real file to list. Native graphics
 * mode makes the bitmaps hold real pixels.
 */
package com.prineno.images

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prineno.AppRule
import com.prineno.CreateBottomSheetFragment
import com.prineno.MainActivity
import com.prineno.R
import com.prineno.currentFragment
import com.prineno.crop.CropActivity
import com.prineno.crop.assertPixel
import com.prineno.idle
import com.prineno.startMain
import com.prineno.waitFor
import java.io.File
import com.prineno.widget.AspectRatio
import kotlinx.android.synthetic.main.activity_import.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.FakeMediaProvider
import org.robolectric.shadows.ShadowAlertDialog

/* Shared by the photo job tests: the way from the program's start to each screen. */

/** Main → create sheet → [button]: the activity the sheet starts for MainActivity's result. */
fun MainActivity.create(button: Int): org.robolectric.shadows.ShadowActivity.IntentForResult {
    findViewById<View>(R.id.create).performClick()
    idle()
    // single() fails if the sheet is missing or has been added twice.
    val sheet = supportFragmentManager.fragments.filterIsInstance<CreateBottomSheetFragment>().single()
    sheet.requireView().findViewById<View>(button).performClick()
    idle()
    // Clearing the record keeps later nextStartedActivity calls from seeing this intent again.
    return shadowOf(this).nextStartedActivityForResult.also { shadowOf(this).clearNextStartedActivities() }
}

/**
 * Both storage permissions are always granted, plus any extra ones passed in, such as CAMERA.
 */
fun grantStorage(vararg more: String) =
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, *more)

/** A camera-roll photo: a MediaStore row in Pictures and its JPEG, [width]x[height], its left half [left], its right half [right]. */
fun galleryPhoto(width: Int, height: Int, left: Int, right: Int = left): Uri {
    // The insert returns a content Uri whose DATA column names the file path where the JPEG must
    // be written.
    Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
    val resolver = RuntimeEnvironment.getApplication().contentResolver
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_1.jpg")
        put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures")
    })!!
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(left) }
    // eraseColor fills the whole bitmap with left, then the rectangle from width/2 covers the
    // right half. For a 300-wide photo, x 150 to 300 takes right. With the default right = left,
    // the photo is a single colour.
    Canvas(bitmap).drawRect(width / 2f, 0f, width.toFloat(), height.toFloat(), Paint().apply { color = right })
    val path = resolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
    // parentFile!!.mkdirs() makes sure the directories exist before the JPEG is written at quality
    // 95.
    File(path).apply { parentFile!!.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
    return uri
}

/** Main → create sheet → photos → the first gallery photo: the cropper's intent (Import forwards the result to Main). */
fun MainActivity.pickFromGallery(): Intent {
    val import = Robolectric.buildActivity(ImportActivity::class.java, create(R.id.photoButton).intent).setup().get()
    // The child count defaults to 0 while the RecyclerView is not yet laid out, so the poll keeps
    // waiting instead of throwing.
    waitFor { (import.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0) > 0 }
    import.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
    idle()
    // Import finishes as soon as it hands the photo to the cropper.
    assertTrue(import.isFinishing)
    return shadowOf(import).nextStartedActivity
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImportTest {
    @get:Rule val app = AppRule()

    @Test
    fun aGalleryPhotoOpensTheCropper() {
        val photo = galleryPhoto(300, 200, Color.RED)
        grantStorage()

        val crop = startMain().pickFromGallery()

        assertEquals(CropActivity::class.java.name, crop.component!!.className)
        // FORWARD_RESULT lets CropActivity answer MainActivity directly, because Import has
        // already finished.
        assertTrue(crop.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT != 0)
        val path = RuntimeEnvironment.getApplication().contentResolver
            .query(photo, arrayOf(MediaStore.Images.Media.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        assertEquals(Uri.fromFile(File(path)), crop.getParcelableExtra<Uri>("imageUri"))
        // For this photo, 300 wide and 200 high, the expected ratio is built as AspectRatio(200,
        // 300, true).
        assertEquals(AspectRatio(200, 300, true), crop.getParcelableExtra<ImageRequest>("imageRequest")!!.aspectRatio)
    }

    @Test
    fun withoutStoragePermissionTheGalleryClosesOnCancel() {
        galleryPhoto(300, 200, Color.RED)
        val import = Robolectric.buildActivity(ImportActivity::class.java, startMain().create(R.id.photoButton).intent).setup().get()
        idle()

        // Without the storage permissions, Import shows a dialog. Its negative button finishes
        // Import without starting anything.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()

        assertTrue(import.isFinishing)
        assertNull(shadowOf(import).nextStartedActivity)
    }

    @Test
    fun aCameraPictureOpensTheCropper() {
        grantStorage(CAMERA)
        val import = Robolectric.buildActivity(ImportActivity::class.java, startMain().create(R.id.cameraButton).intent).setup().get()
        idle()

        import.findViewById<View>(R.id.takePictureButton).performClick()
        // The picture is taken in the background, so the test polls until Import has started an
        // activity.
        waitFor { shadowOf(import).peekNextStartedActivity() != null }

        val crop = shadowOf(import).nextStartedActivity
        assertEquals(CropActivity::class.java.name, crop.component!!.className)
        val picture = BitmapFactory.decodeFile(crop.getParcelableExtra<Uri>("imageUri")!!.path)
        val camera = import.findViewById<View>(R.id.camera)
        // The saved picture has the camera view's laid-out size. Its centre pixel is then checked
        // against grey.
        assertEquals(camera.width to camera.height, picture.width to picture.height)
        assertPixel(Color.GRAY, picture, picture.width / 2, picture.height / 2)
    }

    @Test
    fun aRefusedCameraFallsBackToThePhotosPage() {
        grantStorage()
        // Storage is granted but CAMERA is not, so the camera page asks for permission.
        val import = Robolectric.buildActivity(ImportActivity::class.java, startMain().create(R.id.cameraButton).intent).setup().get()
        idle()
        assertTrue(import.viewPager.currentFragment is CameraFragment)

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()

        // Refusing the camera switches the pager to the gallery page and leaves Import open.
        assertTrue(import.viewPager.currentFragment is GalleryFragment)
        assertTrue(!import.isFinishing)
    }
}
