/*
 * Guards resource facts the Kotlin compiler can't check: styleable indices that custom views read
 * by position, the layer id inside a ripple drawable, and the toolbar, header and preference keys
 * that the settings and profile screens look up. HostActivity supplies the app theme and a
 * fragment container. PreferencesFragment inflates both preference files into one screen, so one
 * lookup pass covers the keys of both.
 */
package com.prineno

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceFragmentCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Resource contracts the code relies on without the compiler checking them. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    // Frames only when the test moves the clock, as in the app's tests: callbacks that earlier tests' screens left on
    // the main thread's Choreographer (a carousel scrolling for ever) would otherwise run without end while idling.
    @Before fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /**
     * Both XML files are merged into one hierarchy, so a key is found whichever file declares it,
     * and a key in neither fails the test.
     */
    class PreferencesFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            addPreferencesFromResource(R.xml.settings_fragment_preferences)
            addPreferencesFromResource(R.xml.profile_fragment_preferences)
        }
    }

    class HostActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so it is in force when the window and the
            // content layout are created.
            setTheme(R.style.AppTheme_NoActionBar)
            super.onCreate(savedInstanceState)
            // This layout provides the R.id.fragment container that the preference test adds its
            // fragment into.
            setContentView(R.layout.activity_fragment)
        }
    }

    /** EmptyView, RoundButton, CustomTextView, AspectRatioView, QuoteView and FeedHeaderView read their attrs by index. */
    @Test
    fun styleablesReadByIndexKeepTheirOrder() {
        // If the attributes of a styleable are reordered, their indices shift, and a view reading
        // by a fixed number gets the wrong value. Each index is pinned here, starting at 0.
        assertEquals(
            listOf(0, 1, 2, 3, 4, 5, 6),
            listOf(
                R.styleable.EmptyView_emptyButtonTitle, R.styleable.EmptyView_emptyButtonVisible,
                R.styleable.EmptyView_emptyDescription, R.styleable.EmptyView_emptyIconResource,
                R.styleable.EmptyView_emptyIconSize, R.styleable.EmptyView_emptyIconTint, R.styleable.EmptyView_emptyTitle
            )
        )
        // RoundButton's two framework attributes hold indices 0 and 1, ahead of its own two colour
        // attributes.
        assertEquals(
            listOf(0, 1, 2, 3),
            listOf(
                R.styleable.RoundButton_android_icon, R.styleable.RoundButton_android_text,
                R.styleable.RoundButton_roundButtonBackgroundColor, R.styleable.RoundButton_roundButtonForegroundColor
            )
        )
        assertEquals(listOf(0, 1), listOf(R.styleable.CustomTextView_customAllCaps, R.styleable.CustomTextView_fitWidth))
        assertEquals(
            listOf(0, 1, 2),
            listOf(
                R.styleable.AspectRatioView_horizontalPreviewHeight, R.styleable.AspectRatioView_labelColor,
                R.styleable.AspectRatioView_verticalPreviewHeight
            )
        )
        assertEquals(listOf(0, 1), listOf(R.styleable.QuoteView_android_text, R.styleable.QuoteView_hasCircle))
        // FeedHeaderView reads a single attribute, which must stay at index 0.
        assertEquals(0, R.styleable.FeedHeaderView_android_singleLine)
    }

    @Test
    fun roundButtonBackgroundHasAGradientBackgroundLayer() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // The cast fails unless rounded_button is a ripple. The contract is that its layer tagged
        // android.R.id.background is a GradientDrawable.
        val ripple = activity.getDrawable(R.drawable.rounded_button) as RippleDrawable
        assertTrue(ripple.findDrawableByLayerId(android.R.id.background) is GradientDrawable)
    }

    /** Settings and Profile look up the toolbar, the header image and each preference by its pref_key string. */
    @Test
    fun preferenceScreensHoldToolbarHeaderAndKeys() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = PreferencesFragment()
        // commitNow runs the transaction at once, so the fragment's view exists for the lookups
        // that follow.
        activity.supportFragmentManager.beginTransaction().add(R.id.fragment, fragment).commitNow()

        // The toolbar and the header image must both be found inside the preference fragment's own
        // view.
        assertNotNull(fragment.requireView().findViewById<Toolbar>(R.id.toolbar))
        assertNotNull(fragment.requireView().findViewById<View>(R.id.headerImageView))
        listOf(
            R.string.pref_key_cloud, R.string.pref_key_only_upload_wifi, R.string.pref_key_tour,
            R.string.pref_key_support, R.string.pref_key_profile, R.string.pref_key_log_out,
            R.string.pref_key_change_password, R.string.pref_key_manage_subscription,
            R.string.pref_key_name, R.string.pref_key_email
        ).forEach { assertNotNull(fragment.findPreference(activity.getString(it))) }
    }
}
