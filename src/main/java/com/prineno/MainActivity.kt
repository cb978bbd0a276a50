/*
 * Builds the main screen, where each bottom navigation item is paired with a ViewPager page and
 * the two are kept in sync in both directions. The create item opens a bottom sheet instead of a
 * page. Reselecting a tab clears the current page's navigation stack. While the feed page is
 * showing, its title stream renames the feed tab. Back presses go to the current page's fragment
 * first, and a successful crop result opens the editor.
 */
package com.prineno

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorlano.daggie.Injector
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.toOptional
import com.lorlano.daggie.optional.value
import com.prineno.api.models.FeedItem
import com.prineno.api.models.Overlay
import com.prineno.collage.CollagesFragment
import com.prineno.creations.CreationsFragment
import com.prineno.crop.CroppedImage
import com.prineno.editor.editorActivityIntent
import com.prineno.feed.FeedStackFragment
import com.prineno.feedback.FeedbackController
import com.prineno.kotlin.defaultTag
import com.prineno.kotlin.isTablet
import com.prineno.stickers.OnOverlayClickListener
import com.prineno.stickers.stickersFragment
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_main.*

internal val NAVIGATION_ITEMS = listOf<Pair<Int, () -> Fragment>>(
    R.id.feed to { FeedStackFragment() },
    R.id.stickers to { stickersFragment() },
    R.id.create to { createFragment() },
    R.id.collage to { collageFragment() },
    R.id.creations to { CreationsFragment() }
)

/**
 * NEW_TASK with CLEAR_TASK discards the existing task, so this activity becomes its only root.
 */
fun mainActivityIntent(context: Context) = Intent(context, MainActivity::class.java).apply {
    addFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    )
}

/**
 * Expects the first child to be the BottomNavigationMenuView, and the cast fails otherwise. The
 * create icon loses its tint so it keeps its own colours. Every item is unchecked. On non-tablets,
 * both labels shrink to 75%, so a 16px label becomes 12px.
 */
private fun BottomNavigationView.disableShiftMode() {
    val menuView = getChildAt(0) as BottomNavigationMenuView
    for (i in 0 until menuView.childCount) {
        val item = menuView.getChildAt(i) as BottomNavigationItemView
        if (item.itemData.itemId == R.id.create) item.setIconTintList(null)
        item.setChecked(false)

        fun TextView?.scaleText() {
            this?.run {
                if (!context.isTablet()) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 0.75f)
                }
            }
        }
        item.findViewById<TextView>(R.id.smallLabel)?.scaleText()
        item.findViewById<TextView>(R.id.largeLabel)?.scaleText()
    }
}

fun List<Pair<Int, () -> Fragment>>.setupNavigationViews(
    activity: BaseActivity,
    viewPager: ViewPager,
    bottomNavigationView: BottomNavigationView?
): Unit = with(activity) {
    // Each factory runs once here, and NoFragment pages are dropped, so pager positions stop
    // matching menu order. With the five items, create is removed and collage becomes page 2. The
    // ids kept in pages translate between the two.
    val pages = this@setupNavigationViews.map { it.first to it.second() }.filter { it.second !is NoFragment }
    viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
        override fun getItem(position: Int): Fragment = pages[position].second
        override fun getCount(): Int = pages.size
    }
    // Keeps up to three pages on each side of the current one alive, instead of recreating them.
    viewPager.offscreenPageLimit = 3
    viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            bottomNavigationView?.selectedItemId = pages[position].first
        }
    })
    bottomNavigationView?.setOnNavigationItemSelectedListener {
        // An id with no page, such as create, gives -1 from indexOfFirst.
        viewPager.currentItem = pages.indexOfFirst { p -> p.first == it.itemId }
        true
    }
}

/**
 * Looks the page up by the tag FragmentPagerAdapter gives it, built from the pager's view id and
 * the item id, which defaults to the position. Returns null before the page is added or outside an
 * AppCompatActivity.
 */
val ViewPager.currentFragment: Fragment?
    get() =
        (context as? AppCompatActivity)?.supportFragmentManager
            ?.findFragmentByTag("android:switcher:${id}:${currentItem}")

/**
 * Emits each selected position, plus the current item once via post so that subscribers get a
 * starting value. Duplicates are possible. Disposing removes the listener.
 */
fun ViewPager.currentPosition(): Observable<Int> = Observable.create { e ->
    val listener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            e.onNext(position)
        }
    }
    addOnPageChangeListener(listener)
    post {
        e.onNext(currentItem)
    }
    e.setCancellable {
        removeOnPageChangeListener(listener)
    }
}

/**
 * Resolves the fragment at the moment each position arrives, so the Optional is empty if that page
 * isn't attached yet.
 */
fun ViewPager.currentFragment(): Observable<Optional<Fragment>> =
    currentPosition().map { currentFragment.toOptional() }

/** The create tab opens a bottom sheet instead of a page, so it has no fragment. */
fun createFragment(): Fragment = NoFragment()

fun collageFragment(): Fragment = CollagesFragment()

@MainFlow
class MainActivity : BaseFragmentActivity(), OnOverlayClickListener {

    @Inject
    lateinit var feedbackController: FeedbackController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        NAVIGATION_ITEMS.setupNavigationViews(this, viewPager, bottomNavigationView)

        // Returning true consumes the click; showNow commits the sheet synchronously.
        bottomNavigationView.menu.findItem(R.id.create).setOnMenuItemClickListener {
            val fragment = CreateBottomSheetFragment()
            fragment.showNow(supportFragmentManager, fragment.defaultTag)

            true
        }

        bottomNavigationView.disableShiftMode()

        // Only StackFragment pages react, by emptying their navigation stack.
        bottomNavigationView.setOnNavigationItemReselectedListener {
            when (val fragment = viewPager.currentFragment) {
                is StackFragment -> fragment.navigationStack?.clear()
            }
        }

        // Positions whose fragment isn't the feed are filtered out before switchMap, so the feed
        // title subscription stays live after leaving the feed and is replaced only when the feed
        // is selected again. AutoDispose ends it with the lifecycle.
        viewPager.currentFragment()
            .filter { it.value is FeedStackFragment }
            .map { it.value as FeedStackFragment }
            .switchMap { it.title() }
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe { bottomNavigationView.menu.findItem(R.id.feed).title = it }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result is ignored unless it is OK and carries a CroppedImage under "croppedImage".
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            data.getParcelableExtra<CroppedImage>("croppedImage")
                ?.let { startActivity(editorActivityIntent(this, croppedImage = it)) }
        }
    }

    override fun onBackPressed() {
        if (!dispatchBackPressed()) {
            super.onBackPressed()
        }
    }

    // The editor is started only if the feedback controller invokes the lambda.
    override fun onOverlayClick(overlay: Overlay, feedItem: FeedItem?, categoryId: String?) {
        feedbackController.handleOverlayClicked(this, overlay) {
            startActivity(editorActivityIntent(this@MainActivity, overlay = overlay, feedItem = feedItem, overlayCategoryId = categoryId))
        }
    }

    // Setting selectedItemId fires the listener from setupNavigationViews, which moves the pager
    // to match.
    internal fun selectTab(itemId: Int) {
        bottomNavigationView.selectedItemId = itemId
    }

    // A BaseFragment may consume the press by returning true; any other page, or none at all,
    // falls back to the default back behaviour.
    private fun dispatchBackPressed(): Boolean = when (val fragment = viewPager.currentFragment) {
        is BaseFragment -> fragment.onBackPressed()
        else            -> false
    }

    override fun inject(injector: Injector) = injector.inject(this)
}
