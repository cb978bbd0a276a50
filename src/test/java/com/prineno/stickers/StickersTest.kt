/*
 * Tests the stickers tab of MainActivity. Helpers select the tab, list only the overlay views on
 * screen, and type a query into the toolbar's search action. The tests cover a keyword search that
 * opens the editor, a category that lists its stickers, and a search without matches that shows
 * the empty view. A third test covers a locked "heart" sticker: it unlocks after the rating
 * dialog's yes button starts an intent, for a user registered with the lottery id that the intro
 * offers.
 */
package com.prineno.stickers

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.prineno.AppRule
import com.prineno.MainActivity
import com.prineno.R
import com.prineno.all
import com.prineno.currentFragment
import com.prineno.editor.EditorActivity
import com.prineno.idle
import com.prineno.landing.IntroActivity
import com.prineno.landing.IntroFragment
import com.prineno.shown
import com.prineno.startMain
import com.prineno.user.EmailRegistration
import com.prineno.awaitOnMain
import com.lorlano.daggie.optional.value
import com.prineno.waitFor
import com.prineno.widget.DataCollectionView
import com.prineno.widget.EmptyView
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
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class StickersTest {
    @get:Rule val app = AppRule("LOTTERY_EVERY" to "10")

    private fun MainActivity.stickers(): StickersFragment {
        // Selecting the tab and idling leaves the pager on the stickers page. The cast throws if
        // the current page is another fragment.
        bottomNavigationView.selectedItemId = R.id.stickers
        idle()
        return viewPager.currentFragment as StickersFragment
    }
    /**
     * Only shown views count, so hidden overlays don't affect the sizes checked.
     */
    private fun StickersFragment.overlays() = requireView().all<OverlayView>().filter { it.isShown }
    private fun StickersFragment.search(query: String): DataCollectionView {
        val item = requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search)
        item.expandActionView()
        (item.actionView as SearchView).setQuery(query, false)
        idle(1000)
        return requireView().findViewById(R.id.overlaysView)
    }

    @Test
    fun searchFindsOverlaysByKeywordAndACategoryShowsItsStickers() {
        val main = startMain()
        val page = main.stickers()
        // Exactly one category must be listed before searching.
        waitFor { page.requireView().all<CategoryItemView>().size == 1 }

        val results = page.search("moon")
        waitFor { page.overlays().isNotEmpty() }
        assertEquals(View.VISIBLE, results.visibility)
        // Neither the empty view nor the error view may be shown among the results.
        assertTrue(listOf(R.id.emptyView, R.id.errorView).none { results.findViewById<View>(it).isShown })
        assertEquals("moon", page.overlays().first().overlay!!.nameKey)
        page.overlays().first().performClick()
        // Clicking a result must start EditorActivity.
        assertEquals(EditorActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // Clearing the query brings back the single category.
        page.search("")
        page.requireView().all<CategoryItemView>().single().performClick()
        // The category's list must be the current fragment of the page's stack and show three
        // overlays.
        waitFor { page.navigationStack.currentFragment is StickerListFragment && page.overlays().size == 3 }
    }

    @Test
    fun aSearchWithoutMatchesShowsTheEmptyView() {
        val page = startMain().stickers()
        val results = page.search("xqzxqz")
        // A query with no matches shows exactly one EmptyView, whose text repeats the query.
        waitFor { results.all<EmptyView>().single().isShown }
        assertTrue(page.overlays().isEmpty())
        assertTrue(results.all<android.widget.TextView>().any { it.text.contains("xqzxqz") })
    }

    @Test
    fun ratingTheAppUnlocksTheLotteryUsersArtwork() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        // Waits for the first present lottery user id from the intro's feedback controller and
        // unwraps it.
        val lottery = intro.supportFragmentManager.fragments.filterIsInstance<IntroFragment>().single().feedbackController
            .lotteryUserId().filter { it.isPresent }.take(1).test().awaitOnMain().values().single().value!!
        // That id is the last argument of the email registration, and the registration must
        // complete.
        intro.loginManager.register(EmailRegistration("Ann", "ann@example.com", "secret1", null, lottery)).test().awaitOnMain().assertComplete()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also(::shown)
        val page = main.stickers()
        waitFor { page.requireView().all<CategoryItemView>().size == 1 }
        page.requireView().all<CategoryItemView>().single().performClick()
        waitFor { page.overlays().size == 3 }
        val heart = page.overlays().single { it.overlay!!.nameKey == "heart" }
        // Before rating, the heart sticker is locked.
        assertTrue(heart.overlay!!.locked)

        heart.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<View>(R.id.yesButton).performClick()
        // Tapping yes must start an intent whose data contains "details?id=".
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.contains("details?id="))
        // Afterwards no shown overlay is locked, and heart opens the editor.
        waitFor { page.overlays().none { it.overlay!!.locked } }
        page.overlays().single { it.overlay!!.nameKey == "heart" }.performClick()
        assertEquals(EditorActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
