/*
 * Drives the collage path from the main screen. chooseCollage opens the create sheet's collage
 * page, taps an aspect ratio and a layout by position, and returns the intent the main screen then
 * starts. The test checks that this intent opens the editor with the chosen layout and ratio, and
 * that the collage tab ends up selected.
 */
package com.prineno.collage

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.prineno.AppRule
import com.prineno.MainActivity
import com.prineno.R
import com.prineno.currentFragment
import com.prineno.editor.EditorActivity
import com.prineno.images.create
import com.prineno.idle
import com.prineno.waitFor
import com.prineno.startMain
import com.prineno.widget.AspectRatio
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Main → create sheet → collage: taps the [aspect]-th ratio and the [layout]-th layout; the editor's intent. */
fun MainActivity.chooseCollage(aspect: Int, layout: Int): android.content.Intent {
    create(R.id.collageButton)
    val page = findViewById<ViewPager>(R.id.viewPager).currentFragment!!.requireView()
    // Ratio buttons are the direct children of the aspect row in order, so the index picks one of
    // them.
    page.findViewById<LinearLayout>(R.id.aspectLinearLayout).getChildAt(aspect).performClick()
    idle(100)
    val layouts = page.findViewById<RecyclerView>(R.id.layoutRecyclerView)
    // Layout rows appear asynchronously. Waiting until more than layout rows exist makes
    // getChildAt(layout) return a view; the index counts rows that are laid out, not adapter
    // positions.
    waitFor { layouts.childCount > layout }
    layouts.getChildAt(layout).performClick()
    idle()
    return shadowOf(this).nextStartedActivity
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollageTest {
    @get:Rule val app = AppRule()

    @Test
    fun aChosenLayoutAndAspectOpenTheEditor() {
        val main = startMain()

        val editor = main.chooseCollage(aspect = 1, layout = 4)

        assertEquals(R.id.collage, main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
        assertEquals(EditorActivity::class.java.name, editor.component!!.className)
        // Layout 4 must arrive as COLLAGE_LAYOUTS[4], and ratio button 1 as AspectRatio(6f, 4f).
        assertEquals(COLLAGE_LAYOUTS[4], editor.getParcelableExtra<Collage>("collageLayout"))
        assertEquals(AspectRatio(6f, 4f), editor.getParcelableExtra<AspectRatio>("collageAspect"))
    }
}
