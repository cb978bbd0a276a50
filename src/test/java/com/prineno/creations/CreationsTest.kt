/*
 * Tests the Creations tab of the main screen. The tab starts empty, and its button must open the
 * create sheet. The test then writes three photos as JSON into the user-auth preferences and waits
 * for the tab to show them. Tapping a photo must push CreationFragment onto the page's navigation
 * stack.
 */
package com.prineno.creations

import android.widget.TextView
import com.prineno.AppRule
import com.prineno.CreateBottomSheetFragment
import com.prineno.R
import com.prineno.all
import com.prineno.currentFragment
import com.prineno.idle
import com.prineno.startMain
import com.prineno.waitFor
import com.prineno.widget.EmptyView
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A screen 3000 dp tall leaves room for all three photos and their day headers at once, so the
 * counts below see every row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class CreationsTest {
    @get:Rule val app = AppRule()

    /**
     * Builds one photo's JSON. The thumbnail URL is based on the babypics.apiUrl system property,
     * and id gives each photo its own URLs.
     */
    private fun photo(id: Int, date: String) = """{"server_image_id":"$id","thumbnail_url":"${System.getProperty("babypics.apiUrl")}../../static/p$id.png",
        "original_url":"o$id","created_url":"c$id","canvas_width":600,"canvas_height":600,"date_created":"$date"}"""

    @Test
    fun creationsAreGroupedByDayAndOpenTheShareScreen() {
        val main = startMain()
        main.bottomNavigationView.selectedItemId = R.id.creations
        idle()
        val page = main.viewPager.currentFragment as CreationsFragment
        // The button is looked up only once the empty view shows, which is the state before any
        // photos are stored.
        waitFor { page.requireView().all<EmptyView>().single().isShown }
        page.requireView().findViewById<TextView>(R.id.button).performClick()
        idle()
        assertTrue(page.childFragmentManager.fragments.any { it is CreateBottomSheetFragment })

        // What the upload worker stores when the server answers with the user's photos.
        main.getSharedPreferences("user-auth", 0).edit().putString("userPhotos",
            "[${photo(1, "2024-03-01T10:00:00Z")},${photo(2, "2024-03-01T12:00:00Z")},${photo(3, "2024-02-01T10:00:00Z")}]").apply()
        waitFor { page.requireView().all<PhotoView>().size == 3 }
        // Photos 1 and 2 fall on the same day in March and photo 3 in February, so three photos
        // give exactly two day headers.
        assertEquals(2, page.requireView().all<TextView>().count { it.text.contains(" March") || it.text.contains(" February") })
        page.requireView().all<PhotoView>().first().performClick()
        idle()
        assertTrue(page.navigationStack.currentFragment is CreationFragment)
    }
}
