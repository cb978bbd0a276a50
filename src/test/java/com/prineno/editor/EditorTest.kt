package com.prineno.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.prineno.all
import com.prineno.AppRule
import android.graphics.BitmapFactory
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowAlertDialog
import com.prineno.collage.chooseCollage
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.work.WorkManager
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.robolectric.RuntimeEnvironment
import com.prineno.R
import com.prineno.creations.Creation
import com.prineno.creations.CreationFragment
import com.prineno.crop.assertPixel
import com.prineno.navigationStack
import com.prineno.collage.CollageLayoutView
import com.prineno.crop.crop
import com.prineno.editor.canvas.BPCanvas
import com.prineno.images.ImportActivity
import com.prineno.images.galleryPhoto
import com.prineno.images.grantStorage
import com.prineno.idle
import com.prineno.waitFor
import com.prineno.images.pickFromGallery
import com.prineno.startMain
import com.prineno.cloudupload.CloudUploadWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The device's side of uploads. */
fun startWorkManager() {
    // A validated Wi-Fi network, which uploads wait for by default (pref_key_only_upload_wifi); WorkManager's network
    // tracker, like its instance, outlives a test: it keeps the state it first saw.
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
    })
    // Robolectric starts none of the manifest's providers (WorkManager's initializer), and WorkManager's instance
    // outlives a test: each test gets its own, as the initializer makes it.
    val config = Configuration.Builder().build()
    // setDelegate makes this the instance WorkManager.getInstance() returns, replacing any one a
    // previous test left.
    WorkManagerImpl.setDelegate(WorkManagerImpl(RuntimeEnvironment.getApplication(), config, WorkManagerTaskExecutor(config.taskExecutor)))
}

/** Main → gallery → crop → Main → the editor with that photo, its canvas drawn. */
fun editGalleryPhoto(left: Int, right: Int = left): EditorActivity {
    galleryPhoto(300, 200, left, right)
    grantStorage()
    startWorkManager()
    val main = startMain()
    // No crop buttons are tapped, so the photo is cropped as loaded.
    val crop = crop(main.pickFromGallery())
    // Returning the crop result to Main makes it start the editor. That intent is then built into
    // a real EditorActivity.
    shadowOf(main).receiveResult(Intent(main, ImportActivity::class.java), Activity.RESULT_OK, shadowOf(crop).resultIntent)
    val editor = Robolectric.buildActivity(EditorActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    // The canvas has drawn once the collage has a background image.
    waitFor { editor.editorFragment.collage.backgroundImage != null }
    return editor
}

val EditorActivity.editorFragment: EditorFragment
    get() = supportFragmentManager.findFragmentById(R.id.editFragment)!!.childFragmentManager.fragments.filterIsInstance<EditorFragment>().single()

val EditorFragment.collage: CollageLayoutView get() = requireView().findViewById(R.id.collageContainerLayout)

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTest {
    @get:Rule val app = AppRule()

    @Test
    fun savingDrawsTheCreationAndQueuesItsUpload() {
        val editor = editGalleryPhoto(Color.RED, Color.BLUE)
        val fragment = editor.editorFragment
        val canvas = fragment.bpCanvas

        fragment.requireView().findViewById<View>(R.id.saveButton).performClick()
        waitFor { fragment.navigationStack.currentFragment is CreationFragment }

        val creation = fragment.navigationStack.currentFragment!!.requireArguments().getParcelable<Creation>("creation")!!
        val saved = BitmapFactory.decodeFile(creation.createdUri.path)
        // The JPEG is saved at the canvas's size in pixels.
        assertEquals(canvas.width to canvas.height, saved.width to saved.height)
        assertPixel(Color.RED, saved, saved.width / 10, saved.height / 2)
        assertPixel(Color.BLUE, saved, saved.width * 9 / 10, saved.height / 2)
        // Uploads are unique work named after the creation's localId, and WorkManager tags each
        // request with its worker's class name.
        val upload = WorkManager.getInstance().getWorkInfosForUniqueWork(creation.localId).get().single()
        assertTrue(CloudUploadWorker::class.java.name in upload.tags)
    }

    @Test
    fun theUploadWorkerPostsTheCreationAndThePhotoListUpdates() {
        val editor = editGalleryPhoto(Color.RED)
        val fragment = editor.editorFragment

        fragment.requireView().findViewById<View>(R.id.saveButton).performClick()
        waitFor(30) { fragment.loginManager.userPhotos.isNotEmpty() }

        val photo = fragment.loginManager.userPhotos.single()
        // A single photo edited alone uploads with the collage type 1x1.
        assertEquals("1x1", photo.collageType)
        // The uploaded width is the canvas width in pixels, as a float.
        assertEquals(fragment.bpCanvas.width.toFloat(), photo.width)
    }

    @Test
    fun savingAgainAfterGoingBackFromTheShareScreenUpdatesTheUploadedPhoto() {
        val editor = editGalleryPhoto(Color.RED)
        val fragment = editor.editorFragment
        fragment.requireView().findViewById<View>(R.id.saveButton).performClick()
        waitFor(30) { fragment.navigationStack.currentFragment is CreationFragment && fragment.loginManager.userPhotos.isNotEmpty() }

        // Back from the share screen to the same editor fragment, whose views are reused below.
        editor.onBackPressed()
        idle(16) // Save is tapped in the first frame back on the editor, while its canvas is still being fitted
        fragment.requireView().findViewById<SeekBar>(R.id.borderWidthSeekBar).progress = 12
        fragment.requireView().findViewById<View>(R.id.saveButton).performClick()
        idle()
        // Saving an uploaded creation again asks whether to update it; the option is found by its
        // title text.
        val update = editor.window.decorView.all<TextView>().single { it.text == editor.getString(R.string.update_existing_title) }
        // The title itself may not take clicks, so the nearest ancestor with a click listener is
        // tapped.
        generateSequence<View>(update) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        // single() holding the new border width shows the upload changed the existing photo rather
        // than adding a second one.
        waitFor(30) { fragment.loginManager.userPhotos.single().borderWidth == 12f }
    }

    @Test
    fun theShareScreenSavesTheCreationToPicturesAndSharesIt() {
        val editor = editGalleryPhoto(Color.GREEN)
        val fragment = editor.editorFragment
        // Robolectric's MediaStore refuses _data, which the app writes as older Androids take it: a gallery that keeps rows.
        val rows = mutableListOf<ContentValues>()
        // Registered under MediaStore's authority, so inserts the app makes there land in rows.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
            override fun getType(uri: Uri): String? = null
            // Each insert returns the given URI with the row's index appended, so the first saved
            // picture gets index 0.
            override fun insert(uri: Uri, values: ContentValues?) = Uri.withAppendedPath(uri, "${rows.size}").also { rows += values!! }
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        fragment.requireView().findViewById<View>(R.id.saveButton).performClick()
        waitFor { fragment.navigationStack.currentFragment is CreationFragment }
        val share = fragment.navigationStack.currentFragment!!

        share.requireView().findViewById<View>(R.id.moreButton).performClick()
        waitFor { shadowOf(editor).peekNextStartedActivity() != null }

        val sent = shadowOf(editor).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The shared stream is the first row's URI, which assumes the app inserted into the
        // external images table.
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "0"), sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        val file = File(rows.single().getAsString(MediaStore.Images.Media.DATA))
        // The file sits in a folder inside Pictures, and the bucket name is that folder's name in
        // lower case.
        assertEquals("Pictures", file.parentFile!!.parentFile!!.name)
        assertEquals(file.parentFile!!.name.lowercase(), rows.single().getAsString(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
        assertPixel(Color.GREEN, BitmapFactory.decodeFile(file.path), 10, 10)
    }

    @Test
    fun savingACollageWithEmptyCellsAsksForPhotos() {
        startWorkManager()
        grantStorage()
        val main = startMain()
        val editor = Robolectric.buildActivity(EditorActivity::class.java, main.chooseCollage(0, 0)).setup().get()
        // Waits for the empty collage to settle before Save is tapped.
        idle(500)

        editor.editorFragment.requireView().findViewById<View>(R.id.saveButton).performClick()
        idle()

        // With no photos placed, Save shows a dialog titled select_photos, and the editor stays on
        // top instead of moving to the share screen.
        assertEquals(editor.getString(R.string.select_photos), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        assertTrue(editor.editorFragment.navigationStack.currentFragment is EditorFragment)
    }
}
