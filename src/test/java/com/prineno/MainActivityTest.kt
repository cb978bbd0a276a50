/*
 * Drives the main screen under Robolectric. Small helpers walk a view tree, bring a subscribed
 * user to the main screen through the intro's routing, and mark that screen's window as visible.
 * Two tests then check the bottom-navigation tabs and the create sheet. startMain needs AppRule's
 * backend, because it registers a user. Tab switches, fragment transactions and sheets take effect
 * only once the main looper runs, which is why the tests idle after those actions.
 */
package com.prineno

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.prineno.collage.CollagesFragment
import com.prineno.creations.CreationsFragment
import com.prineno.widget.AspectRatio
import com.prineno.crop.CroppedImage
import com.prineno.editor.EditorActivity
import com.prineno.feed.FeedStackFragment
import com.prineno.images.ImportActivity
import com.prineno.landing.IntroActivity
import com.prineno.stickers.StickerCategoryListFragment
import com.prineno.stickers.StickersFragment
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** This view and all views inside it. */
internal fun View.tree(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } } ?: emptyList())

/** The views of type [T] inside this view. */
internal inline fun <reified T : View> View.all(): List<T> = tree().filterIsInstance<T>()

/** A subscribed user (registered at the intro, as at the program's start) on the main screen that routing opens. */
internal fun startMain(): MainActivity {
    val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
    intro.loginManager.registerSubscribedUser()
    // Registration makes the intro start the next screen, and that intent is reused to build
    // MainActivity, so it starts as routing would start it.
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get().also(::shown)
}

/** Shows the activity's window as the system does (Robolectric leaves its app visibility off, so views count as hidden). */
internal fun shown(activity: android.app.Activity) {
    val root = activity.window.decorView.parent
    // The decor view's parent is the window's root rather than a View, and dispatchAppVisibility
    // is reached on it by reflection. The lookup must use the primitive boolean type: the boxed
    // Boolean class would not match the method's signature.
    root.javaClass.getMethod("dispatchAppVisibility", Boolean::class.javaPrimitiveType).invoke(root, true)
    idle()
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Gives each test its own backend process and paused frames.
     */
    @get:Rule val app = AppRule()

    @Test
    fun tabsShowTheirPagesAndReselectClearsTheStack() {
        val main = startMain()
        assertTrue(main.viewPager.currentFragment is FeedStackFragment)
        listOf(R.id.collage to CollagesFragment::class.java, R.id.creations to CreationsFragment::class.java,
            R.id.stickers to StickersFragment::class.java).forEach { (id, page) ->
            main.bottomNavigationView.selectedItemId = id
            idle()
            assertEquals(page, main.viewPager.currentFragment!!.javaClass)
        }
        // Pushing onto the stickers page's stack and then selecting the already-selected stickers
        // tab must bring the stack back to its root list of categories.
        val stack = (main.viewPager.currentFragment as StickersFragment).navigationStack
        stack.push(CreationsFragment())
        idle()
        assertTrue(stack.currentFragment is CreationsFragment)
        main.bottomNavigationView.selectedItemId = R.id.stickers
        idle()
        assertTrue(stack.currentFragment is StickerCategoryListFragment)
    }

    @Test
    fun createMenuOpensImportSwitchesTabsAndCropResultOpensEditor() {
        val main = startMain()
        // The sheet is a DialogFragment, so its buttons live in its dialog's window, not the
        // activity's, and must be found through that decor view. single fails if no sheet or more
        // than one sheet is attached.
        fun openSheet(): View {
            main.bottomNavigationView.menu.performIdentifierAction(R.id.create, 0)
            idle()
            return (main.supportFragmentManager.fragments.single { it is CreateBottomSheetFragment } as DialogFragment).dialog!!.window!!.decorView
        }
        openSheet().findViewById<View>(R.id.stickerButton).performClick()
        idle()
        assertTrue(main.viewPager.currentFragment is StickersFragment)
        // Choosing stickers both switches to that tab and dismisses the sheet.
        assertTrue(main.supportFragmentManager.fragments.none { it is CreateBottomSheetFragment })

        openSheet().findViewById<View>(R.id.photoButton).performClick()
        // The photo button starts the import screen for a result under request code 101. The
        // receiveResult call below answers this same intent.
        val import = shadowOf(main).nextStartedActivityForResult
        assertEquals(ImportActivity::class.java.name, import.intent.component!!.className)
        assertEquals(101, import.requestCode)

        val cropped = CroppedImage(Uri.parse("file:///a.jpg"), Uri.parse("file:///b.jpg"), AspectRatio(1f, 1f))
        // A RESULT_OK carrying a CroppedImage under "croppedImage" must make the main screen start
        // the editor.
        shadowOf(main).receiveResult(import.intent, android.app.Activity.RESULT_OK, android.content.Intent().putExtra("croppedImage", cropped))
        assertEquals(EditorActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
