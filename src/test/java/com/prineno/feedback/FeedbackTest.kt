/*
 * Exercises the support form reached from settings, where each Option in the spinner leads to a
 * different outcome. Outcomes are checked through the backend's stub records endpoint, the latest
 * dialog, or the activity started. records fetches the JSON object at /stub/records, resolved
 * against the API URL in a system property, and returns the array under the given kind, so each
 * call sees what the backend has stored so far. support opens settings, clicks the support
 * preference, and returns the settings activity together with the FeedbackFragment it shows.
 */
package com.prineno.feedback

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.EditText
import com.prineno.AppRule
import com.prineno.R
import com.prineno.settings.SettingsFragment
import com.prineno.settings.fragment
import com.prineno.idle
import com.prineno.settings.openSettings
import com.prineno.settings.pref
import com.prineno.waitFor
import java.io.File
import java.net.URI
import kotlinx.android.synthetic.main.fragment_feedback.*
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @get:Rule val app = AppRule()

    private fun records(kind: String) =
        JSONObject(URI(System.getProperty("babypics.apiUrl")).resolve("/stub/records").toURL().readText()).getJSONArray(kind)

    /**
     * This returns null when no dialog has been shown or when the latest dialog is not a platform
     * AlertDialog.
     */
    private fun latestMessage() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { shadowOf(it).message.toString() }

    private fun support() = openSettings().let { settings ->
        settings.fragment<SettingsFragment>().pref(R.string.pref_key_support).performClick()
        idle()
        settings to settings.fragment<FeedbackFragment>()
    }

    @Test
    fun feedbackWithAnImage() {
        val (settings, fragment) = support()
        fragment.spinner.setSelection(Option.FEEDBACK.ordinal)
        idle()
        fragment.continueButton.performClick()
        idle(1000)
        // A continue with an empty message sends nothing: even after a second of idling, the
        // feedback array stays empty.
        assertEquals(0, records("feedback").length())

        fragment.selectImageView.performClick()
        val pick = shadowOf(settings).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val image = File(settings.cacheDir, "pick.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        // receiveResult delivers the pick to the settings activity as if the file had been chosen,
        // with the file Uri as the result data.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        idle()
        fragment.feedbackMessageText.setText("Love it")
        fragment.continueButton.performClick()

        waitFor { records("feedback").length() == 1 }
        val sent = records("feedback").getJSONObject(0)
        // startsWith rather than equals, because the stored text may carry more after the typed
        // message.
        assertTrue(sent.getString("text").startsWith("Love it") && sent.has("image"))
        waitFor { latestMessage() == settings.getString(R.string.thanks_feedback) }
    }

    @Test
    fun issueCancellationMailAndEmailUs() {
        val (settings, fragment) = support()
        fragment.spinner.setSelection(Option.ISSUE.ordinal)
        idle()
        fragment.feedbackMessageText.setText("It crashed")
        fragment.continueButton.performClick()
        // An issue lands in the "issues" array, apart from feedback.
        waitFor { records("issues").length() == 1 }

        fragment.spinner.setSelection(Option.SUBSCRIPTION.ordinal)
        idle()
        // The subscription option sends with no typed message and results in a mail record
        // addressed to the user.
        fragment.continueButton.performClick()
        waitFor { records("mails").length() == 1 }
        assertEquals("ann@example.com", records("mails").getJSONObject(0).getString("to"))

        val send = Intent(Intent.ACTION_SEND).setType("text/html")
        // A resolve entry for a text/html SEND intent is registered before the OTHER option is
        // used, which starts a chooser wrapping that mail intent.
        shadowOf(settings.packageManager).addResolveInfoForIntent(send,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail"; name = "Mail" } })
        fragment.spinner.setSelection(Option.OTHER.ordinal)
        idle()
        fragment.continueButton.performClick()
        // The started activity is the chooser, and its EXTRA_INTENT holds the mail intent with the
        // recipients.
        val chosen = shadowOf(settings).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertArrayEquals(arrayOf("support@app.example"), chosen.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test
    fun emailPromptNeedsAnEmail() {
        // Started on its own, FeedbackActivity shows a dialog asking for an email address.
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val confirm = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val email = dialog.findViewById<EditText>(R.id.emailEditText)
        email.setText("ann")
        // Confirm stays disabled while the text is not a full email address, as with "ann".
        assertFalse(confirm.isEnabled)

        email.setText("ann@example.com")
        confirm.performClick()
        // Confirming stores the address on the fragment's feedback controller.
        assertEquals("ann@example.com", activity.fragment<FeedbackFragment>().feedbackController.userEmail)
    }
}
