package com.prineno.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.prineno.AppRule
import android.graphics.BitmapFactory
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerInitializer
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
import com.prineno.images.idle
import com.prineno.images.idleUntil
import com.prineno.images.pickFromGallery
import com.prineno.images.startMain
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Main → gallery → crop → Main → the editor with that photo, its canvas drawn. */
fun editGalleryPhoto(left: Int, right: Int = left): EditorActivity {
    galleryPhoto(300, 200, left, right)
    grantStorage()
    // Robolectric doesn't start the manifest's providers: WorkManager's initializer is started here.
    Robolectric.setupContentProvider(WorkManagerInitializer::class.java, "com.prineno.workmanager-init")
    val main = startMain()
    val crop = crop(main.pickFromGallery())
    shadowOf(main).receiveResult(Intent(main, ImportActivity::class.java), Activity.RESULT_OK, shadowOf(crop).resultIntent)
    val editor = Robolectric.buildActivity(EditorActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    idleUntil { editor.editorFragment.collage.backgroundImage != null }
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
        idleUntil { fragment.navigationStack.currentFragment is CreationFragment }

        val creation = fragment.navigationStack.currentFragment!!.requireArguments().getParcelable<Creation>("creation")!!
        val saved = BitmapFactory.decodeFile(creation.createdUri.path)
        assertEquals(canvas.width to canvas.height, saved.width to saved.height)
        assertPixel(Color.RED, saved, saved.width / 10, saved.height / 2)
        assertPixel(Color.BLUE, saved, saved.width * 9 / 10, saved.height / 2)
        val upload = WorkManager.getInstance().getWorkInfosForUniqueWork(creation.localId).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, upload.state)
    }
}
