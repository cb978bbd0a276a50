package com.prineno

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.toOptional
import com.prineno.creations.CreationsFragment
import com.prineno.kotlin.isTablet
import io.reactivex.Observable

internal val NAVIGATION_ITEMS = listOf<Pair<Int, () -> Fragment>>(
    R.id.feed to { feedFragment() },
    R.id.stickers to { stickersFragment() },
    R.id.create to { createFragment() },
    R.id.collage to { collageFragment() },
    R.id.creations to { CreationsFragment() }
)

fun mainActivityIntent(context: Context) = Intent(context, MainActivity::class.java).apply {
    addFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    )
}

private fun BottomNavigationView.disableShiftMode() {
    val menuView = getChildAt(0) as BottomNavigationMenuView
    for (i in 0 until menuView.childCount) {
        val item = menuView.getChildAt(i) as BottomNavigationItemView
        // The create item loses its tint so its icon shows its own colours.
        if (item.itemData.itemId == R.id.create) item.iconTintList = null
        item.isChecked = false

        fun TextView?.scaleText() {
            this?.run {
                if (!context.isTablet()) {
                    // Labels shrink to 75% on phones only, so 16px becomes 12px.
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
    // Each factory is called once here. Pages whose factory returns NoFragment are dropped, so
    // pager positions can differ from NAVIGATION_ITEMS indices, and each page keeps its menu id to
    // map between the two.
    val pages = this@setupNavigationViews.map { it.first to it.second() }.filter { it.second !is NoFragment }
    viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
        override fun getItem(position: Int): Fragment = pages[position].second
        override fun getCount(): Int = pages.size
    }
    // Keeps up to three pages on each side of the current one alive, instead of the default one.
    viewPager.offscreenPageLimit = 3
    viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            bottomNavigationView?.selectedItemId = pages[position].first
        }
    })
    bottomNavigationView?.setOnNavigationItemSelectedListener {
        // indexOfFirst gives -1 when the selected menu item has no page, for example when its
        // fragment was a NoFragment.
        viewPager.currentItem = pages.indexOfFirst { p -> p.first == it.itemId }
        true
    }
}

val ViewPager.currentFragment: Fragment?
    get() =
        (context as? AppCompatActivity)?.supportFragmentManager
            ?.findFragmentByTag("android:switcher:${id}:${currentItem}")

fun ViewPager.currentPosition(): Observable<Int> = Observable.create { e ->
    val listener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            e.onNext(position)
        }
    }
    addOnPageChangeListener(listener)
    // Emits the position current at subscription once, posted to the view's queue. Later positions
    // come from the listener.
    post {
        e.onNext(currentItem)
    }
    // Removing the listener on dispose keeps the pager from holding the emitter.
    e.setCancellable {
        removeOnPageChangeListener(listener)
    }
}

fun ViewPager.currentFragment(): Observable<Optional<Fragment>> =
    currentPosition().map { currentFragment.toOptional() }
