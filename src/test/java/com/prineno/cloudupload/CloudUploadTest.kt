/*
 * Tests background cloud upload of saved creations. A helper switches the cloud setting off, saves
 * an edited gallery photo, and returns the editor fragment with the Creation its share screen
 * received. One test shows that nothing is queued or uploaded until the setting is switched on in
 * Settings. The other runs CloudUploadWorker directly to find the attempt at which it stops asking
 * to retry. NATIVE graphics mode gives the editor real pixel rendering.
 */
package com.prineno.cloudupload

import android.graphics.Color
import android.view.View
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import androidx.work.ListenableWorker.Result
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.WorkerParameters
import com.prineno.AppRule
import com.prineno.R
import com.prineno.creations.Creation
import com.prineno.creations.CreationFragment
import com.prineno.editor.EditorFragment
import com.prineno.editor.editGalleryPhoto
import com.prineno.editor.editorFragment
import com.prineno.idle
import com.prineno.waitFor
import com.prineno.navigationStack
import com.prineno.settings.SettingsActivity
import com.prineno.settings.SettingsFragment
import com.prineno.settings.fragment
import com.prineno.settings.pref
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CloudUploadTest {
    @get:Rule val app = AppRule()

    /** Cloud upload switched off, then a photo edited and saved: the creation its share screen shows. */
    private fun saveWhileCloudIsOff(): Pair<EditorFragment, Creation> {
        val context = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so upload is already off when the editor saves.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.pref_key_cloud), false).commit()
        val fragment = editGalleryPhoto(Color.RED).editorFragment
        fragment.requireView().findViewById<View>(R.id.saveButton).performClick()
        // Saving finishes asynchronously. It is done once the share screen is on top of the stack,
        // and that screen's "creation" argument is the saved creation.
        waitFor { fragment.navigationStack.currentFragment is CreationFragment }
        return fragment to fragment.navigationStack.currentFragment!!.requireArguments().getParcelable<Creation>("creation")!!
    }

    @Test
    fun uploadsSavedWhileCloudIsOffWaitUntilTheSettingTurnsItOn() {
        val (fragment, creation) = saveWhileCloudIsOff()
        // After two seconds of clock, no unique work named by the creation's localId exists and
        // the user has no cloud photos.
        idle(2000)
        assertTrue(WorkManager.getInstance().getWorkInfosForUniqueWork(creation.localId).get().isEmpty())
        assertTrue(fragment.loginManager.userPhotos.isEmpty())

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle(500)
        (settings.fragment<SettingsFragment>().pref(R.string.pref_key_cloud) as SwitchPreference).performClick()

        // The upload reaches the backend on other threads, so up to 30 seconds are allowed.
        waitFor(30) { fragment.loginManager.userPhotos.isNotEmpty() }
        assertEquals(creation.localId, fragment.loginManager.userPhotos.single().localId)
    }

    @Test
    fun aFailedUploadIsRetriedUntilItsFifthRetry() {
        val (_, creation) = saveWhileCloudIsOff()
        // The creation's file is gone before the upload runs: the upload fails.
        File(creation.createdUri.path!!).delete()
        // The worker is built by hand with runAttemptCount set to attempt, and with the creation's
        // localId as its "upload" input. The progress and foreground updaters are not expected to
        // be used.
        fun run(attempt: Int) = CloudUploadWorker(RuntimeEnvironment.getApplication(), WorkerParameters(UUID.randomUUID(),
            Data.Builder().putString("upload", creation.localId).build(), emptyList(), WorkerParameters.RuntimeExtras(), attempt,
            Executors.newSingleThreadExecutor(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
            WorkerFactory.getDefaultWorkerFactory(), ProgressUpdater { _, _, _ -> TODO() }, ForegroundUpdater { _, _, _ -> TODO() })).doWork()

        // With its file deleted the upload fails. At attempt 4 the worker still asks to retry, and
        // at attempt 5 it gives up.
        assertEquals(Result.retry(), run(4))
        assertEquals(Result.failure(), run(5))
    }
}
