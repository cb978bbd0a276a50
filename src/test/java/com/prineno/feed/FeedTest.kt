/*
 * Drives the main screen's feed page against the AppRule backend. It checks what the feed shows,
 * where its items lead, what a refresh writes to disk, and what the page does once the backend
 * process is gone. The page and items helpers read the current FeedStackFragment from the main
 * view pager and collect its FeedItemView children again on every call, so each lookup sees the
 * latest layout. Taps go to each card's click receiver view, not to the card itself.
 */
package com.prineno.feed

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.prineno.AppRule
import com.prineno.MainActivity
import com.prineno.all
import com.prineno.api.BackendServer
import com.prineno.currentFragment
import com.prineno.idle
import com.prineno.landing.IntroActivity
import com.prineno.registerSubscribedUser
import com.prineno.shown
import com.prineno.startMain
import com.prineno.stickers.OverlayView
import com.prineno.stickers.StickerFeedItemFragment
import com.prineno.stickers.StickerListFragment
import com.prineno.waitFor
import com.prineno.widget.EmptyView
import java.io.File
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class FeedTest {
    @get:Rule val app = AppRule()

    /**
     * The cast throws if the pager's current fragment is not a FeedStackFragment, which fails the
     * test early.
     */
    private val MainActivity.page get() = viewPager.currentFragment as FeedStackFragment
    private fun MainActivity.items() = page.requireView().all<FeedItemView>()

    private fun View.tap() = findViewById<View>(com.prineno.R.id.cardViewClickReceiver).performClick()

    @Test
    fun feedIsGroupedByDayAndTapsOpenTheirTargets() {
        val main = startMain()
        // waitFor polls until the backend's feed has arrived. A non-admin user gets three items
        // here, one fewer than the admin test expects.
        waitFor { main.items().size == 3 }
        // Three headers for three items means each item sits under its own day header.
        assertEquals(3, main.page.requireView().all<FeedHeaderView>().size)
        assertEquals(Color.WHITE, main.items()[0].findViewById<TextView>(com.prineno.R.id.titleView).currentTextColor)
        assertEquals(Color.parseColor("#E91E63"), main.items()[0].cardBackgroundColor.defaultColor)

        main.items()[0].tap() // promote_category
        // The test waits for both the stack switch and the overlay views, since the list fills in
        // after the fragment is pushed.
        waitFor { main.page.navigationStack.currentFragment is StickerListFragment && main.page.requireView().all<OverlayView>().isNotEmpty() }
        main.onBackPressed()
        idle()
        // Back pops the page's own navigation stack to the FeedFragment and does not leave the
        // page.
        assertTrue(main.page.navigationStack.currentFragment is FeedFragment)

        main.items()[1].tap() // promote_subcategory: the feed item's stickers
        waitFor { main.page.navigationStack.currentFragment is StickerFeedItemFragment && main.page.requireView().all<OverlayView>().size == 1 }
        main.onBackPressed()
        idle()

        main.items()[2].tap() // inspiration
        // nextStartedActivity takes the recorded external intent, and dataString!! fails the test
        // if that intent carries no data.
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.contains("instagram.com"))
    }

    @Test
    fun anAdminAccountAlsoSeesItemsDatedInTheFuture() {
        Robolectric.buildActivity(IntroActivity::class.java).setup().get().loginManager.registerSubscribedUser("admin@app-one.example")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also(::shown)
        // The admin sees four items, one more than the three in the first test.
        waitFor { main.items().size == 4 }
    }

    @Test
    fun refreshStoresCatalogueFeedAndDownloadsSvgs() {
        val main = startMain()
        val downloads = File(main.getExternalFilesDir(null), "downloads")
        // Downloads are written in the background, so the test polls until both SVG files exist
        // before reading any of them.
        waitFor { File(downloads, "svgs/heart.svg").exists() && File(downloads, "svgs/moon.svg").exists() }
        assertTrue(File(downloads, "svgs/heart.svg").readText().contains("<svg"))
        assertTrue(File(downloads, "data.json").readText().contains("\"heart\""))
        assertTrue(File(downloads, "feed.json").readText().contains("Milestones"))
    }

    @Test
    fun withoutTheNetworkTheFeedShowsItsEmptyView() {
        // Logged in while no screen is in the foreground, so nothing is fetched before the backend goes.
        Robolectric.buildActivity(IntroActivity::class.java).create().get().loginManager.registerSubscribedUser()
        (BackendServer::class.java.getDeclaredField("process").apply { isAccessible = true }.get(app.backend) as Process).destroy()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also(::shown)
        // Idle, a real-time sleep, then idle again give the failing background requests time to
        // finish and post their results to the main looper before the assertions.
        idle(3000)
        Thread.sleep(2000)
        idle(3000)
        assertTrue(main.items().isEmpty())
        // single() also asserts that the page holds exactly one EmptyView.
        assertEquals(View.VISIBLE, main.page.requireView().all<EmptyView>().single().visibility)
    }
}
