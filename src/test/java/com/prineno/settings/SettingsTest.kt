/*
 * Provides helpers that reach screens the way a user does, and tests the Settings screen with
 * them. openSettings registers a user on IntroActivity, follows the started intent to MainActivity
 * and waits for a toolbar with a menu. It then triggers that menu's first item and follows the
 * next intent to Settings. next() both checks and consumes each started intent, so each call must
 * match the next activity in order. The tests check the cloud/Wi-Fi switches and the feature tour.
 */
package com.prineno.settings

import android.app.Activity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.prineno.AppRule
import com.prineno.R
import com.prineno.all
import com.prineno.idle
import com.prineno.landing.IntroActivity
import com.prineno.registerSubscribedUser
import com.prineno.waitFor
import com.quarivia.firstrun.FirstRunActivity
import kotlinx.android.synthetic.main.activity_first_run.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Flattens the tree with each fragment before its children, in manager order.
 */
fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

/**
 * Takes the last match, that is the deepest or latest-added fragment of type T. It throws if there
 * is none.
 */
inline fun <reified T : Fragment> FragmentActivity.fragment() = supportFragmentManager.all().filterIsInstance<T>().last()

/**
 * Reading nextStartedActivity removes that intent from the shadow's queue. A missing intent or
 * component throws, and a different class fails the assertion. The activity is built with that
 * intent, and then idle() runs.
 */
inline fun <reified T : Activity> Activity.next(): T {
    val intent = shadowOf(this).nextStartedActivity
    assertEquals(T::class.java.name, intent.component!!.className)
    return Robolectric.buildActivity(T::class.java, intent).setup().get().also { idle() }
}

fun PreferenceFragmentCompat.pref(key: Int) = findPreference(getString(key)) as Preference

/** A subscribed user on Main, whose feed toolbar's settings item opens Settings (as a user reaches it). */
fun openSettings(email: String = "ann@example.com"): SettingsActivity {
    val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
    intro.loginManager.registerSubscribedUser(email)
    val main = intro.next<com.prineno.MainActivity>()
    // Waits until some toolbar has a menu item; the item is triggered once that holds.
    waitFor { main.window.decorView.all<Toolbar>().any { it.menu.size() > 0 } }
    val toolbar = main.window.decorView.all<Toolbar>().first { it.menu.size() > 0 }
    (toolbar.menu as MenuBuilder).performItemAction(toolbar.menu.getItem(0), 0)
    // The return type sets T to SettingsActivity, so any other started screen fails here.
    return main.next()
}

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule val app = AppRule()

    @Test
    fun switchesAreWrittenAndWifiFollowsCloud() {
        val fragment = openSettings().fragment<SettingsFragment>()
        val cloud = fragment.pref(R.string.pref_key_cloud) as SwitchPreference
        val wifi = fragment.pref(R.string.pref_key_only_upload_wifi) as SwitchPreference
        // The starting state is cloud on, with the Wi-Fi switch shown.
        assertTrue(cloud.isChecked && wifi.isVisible)

        cloud.performClick()
        idle()
        // Turning cloud off is written to settings and hides the Wi-Fi switch.
        assertFalse(fragment.settings.cloudEnabled)
        assertFalse(wifi.isVisible)

        cloud.performClick()
        wifi.performClick()
        idle()
        assertTrue(fragment.settings.cloudEnabled && wifi.isVisible)
        // One click leaves onlyUploadPhotosOnWiFi false, so the Wi-Fi option started out on.
        assertFalse(fragment.settings.onlyUploadPhotosOnWiFi)
    }

    @Test
    fun tourItemOpensTheFeatureTour() {
        val settings = openSettings()
        settings.fragment<SettingsFragment>().pref(R.string.pref_key_tour).performClick()

        val tour = settings.next<FirstRunActivity>()
        // The tour pager holds ten pages.
        assertEquals(10, tour.viewPager.adapter!!.count)
        idle(2000)
        tour.bottomButton.performClick()
        idle()
        // One press of the bottom button leaves the pager on index 1.
        assertEquals(1, tour.viewPager.currentItem)
        tour.closeButton.performClick()
        assertTrue(tour.isFinishing)
    }
}
