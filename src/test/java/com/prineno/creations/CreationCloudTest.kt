/*
 * Follows one cloud photo through its life: made with a text and uploaded from the editor, opened
 * from the Creations tab, edited and saved over the same cloud record, then deleted. On the way,
 * two share screens built from altered copies check the warning for a photo from another platform
 * and the missing edit button for a collage. The steps depend on their order: the uploaded photo,
 * the main screen and its share screen are reused, and the backend's record carries over from
 * upload to update to delete.
 */
package com.prineno.creations

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.prineno.AppRule
import com.prineno.MainActivity
import com.prineno.R
import com.prineno.all
import com.prineno.crop.assertPixel
import com.prineno.currentFragment
import com.prineno.editor.EditorActivity
import com.prineno.editor.TextOverlay
import com.prineno.editor.collage
import com.prineno.editor.editGalleryPhoto
import com.prineno.editor.editorFragment
import com.prineno.idle
import com.prineno.waitFor
import com.prineno.shown
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h3000dp")
class CreationCloudTest {
    @get:Rule val app = AppRule()

    @Test
    fun aCloudPhotoIsEditedAgainUpdatedAndDeletedFromTheShareScreen() {
        // A creation with a text saved in the editor and uploaded: the user's one cloud photo.
        val fragment = editGalleryPhoto(Color.RED).editorFragment
        // Adds a text overlay, types "Hi" into it and saves. With cloud upload left on, saving
        // also uploads.
        fragment.requireView().findViewById<View>(R.id.textButton).performClick()
        fragment.requireView().findViewById<View>(R.id.editButton).performClick()
        fragment.requireView().findViewById<EditText>(R.id.editText).setText("Hi")
        fragment.requireView().findViewById<View>(R.id.saveButton).performClick()
        // The user's photos fill only once the backend answers, hence the long wait.
        waitFor(30) { fragment.loginManager.userPhotos.isNotEmpty() }
        val photo = fragment.loginManager.userPhotos.single()

        // Creations tab → the photo → its share screen.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also(::shown)
        main.bottomNavigationView.selectedItemId = R.id.creations
        idle()
        val page = main.viewPager.currentFragment as CreationsFragment
        // Photos load into the page asynchronously. The wait ends when exactly one PhotoView
        // exists.
        waitFor { page.requireView().all<PhotoView>().size == 1 }
        page.requireView().all<PhotoView>().single().performClick()
        idle()
        val share = page.navigationStack.currentFragment as CreationFragment
        val edit = share.requireView().findViewById<View>(R.id.editButton)
        // For this photo the edit button shows, unlike for the collage copy at the end.
        assertEquals(View.VISIBLE, edit.visibility)

        // Edit: the editor opens again with the photo's original and its text.
        edit.performClick()
        // The editor is not started at once, so the test waits for an intent to appear.
        waitFor(20) { shadowOf(main).peekNextStartedActivity() != null }
        val editor = Robolectric.buildActivity(EditorActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor { editor.editorFragment.collage.backgroundImage != null }
        val background = editor.editorFragment.collage.backgroundImage!!
        // The centre pixel of the restored background must be the original red. The text comes
        // back separately as an overlay whose value is "Hi".
        assertPixel(Color.RED, background, background.width / 2, background.height / 2)
        waitFor { editor.editorFragment.bpCanvas.all<TextOverlay>().any { it.value == "Hi" } }

        // Saved again as "update existing": a border, and the upload updates the same cloud photo.
        editor.editorFragment.requireView().findViewById<SeekBar>(R.id.borderWidthSeekBar).progress = 12
        editor.editorFragment.requireView().findViewById<View>(R.id.saveButton).performClick()
        idle()
        val update = editor.window.decorView.all<TextView>().single { it.text == editor.getString(R.string.update_existing_title) }
        // The choice is found by its title text, but the listener sits on an ancestor, so the walk
        // climbs parents to the first view that has one.
        generateSequence<View>(update) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        waitFor(30) { fragment.loginManager.userPhotos.single().borderWidth == 12f }
        // The same id after the update shows the existing cloud photo was changed in place, not
        // added again.
        assertEquals(photo.id, fragment.loginManager.userPhotos.single().id)

        // A photo made on another platform warns before the editor opens.
        val ios = Creation(photo.id, photo.createdUri, photo.originalUri, cloudPhoto = photo.copy(platform = "ios"))
        // This copy claims platform "ios". Its share screen must show the warning dialog first,
        // and accepting it opens the editor.
        val warned = Robolectric.buildActivity(CreationActivity::class.java, main.creationActivityIntent(ios)).setup().get()
        warned.findViewById<View>(R.id.editButton).performClick()
        waitFor(20) { ShadowAlertDialog.getLatestDialog()?.isShowing == true }
        assertEquals(warned.getString(R.string.ios_photo_support_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(EditorActivity::class.java.name, shadowOf(warned).nextStartedActivity.component!!.className)

        // Delete: confirmed, the backend's list (now empty) replaces the user's photos and the share screen closes.
        share.requireView().findViewById<View>(R.id.negativeButton).performClick()
        idle()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Deletion is done when the user's photos are empty and the share screen has left the
        // page's stack.
        waitFor(20) { share.loginManager.userPhotos.isEmpty() && page.navigationStack.currentFragment !is CreationFragment }

        // A collage cloud photo can't be edited again.
        val collage = Creation(photo.id, photo.createdUri, photo.originalUri, cloudPhoto = photo.copy(isCollage = true))
        // Marked as a collage, the photo's share screen hides the edit button entirely (GONE).
        val other = Robolectric.buildActivity(CreationActivity::class.java, main.creationActivityIntent(collage)).setup().get()
        idle()
        assertEquals(View.GONE, other.findViewById<View>(R.id.editButton).visibility)
    }
}
