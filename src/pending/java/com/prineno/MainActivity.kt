package com.prineno

import android.content.Intent
import android.os.Bundle
import com.lorlano.daggie.Injector
import com.lorlano.daggie.optional.value
import com.prineno.api.models.FeedItem
import com.prineno.api.models.Overlay
import com.prineno.crop.CroppedImage
import com.prineno.editor.editorActivityIntent
import com.prineno.feed.FeedStackFragment
import com.prineno.feedback.FeedbackController
import com.prineno.kotlin.defaultTag
import com.prineno.stickers.OnOverlayClickListener
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import kotlinx.android.synthetic.main.activity_main.*
import javax.inject.Inject

@MainFlow
class MainActivity : BaseFragmentActivity(), OnOverlayClickListener {

    @Inject
    lateinit var feedbackController: FeedbackController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        NAVIGATION_ITEMS.setupNavigationViews(this, viewPager, bottomNavigationView)

        // Returning true consumes the click, so the navigation view does not treat "create" as a
        // tab selection and only the sheet appears.
        bottomNavigationView.menu.findItem(R.id.create).setOnMenuItemClickListener {
            val fragment = CreateBottomSheetFragment()
            fragment.showNow(supportFragmentManager, fragment.defaultTag)

            true
        }

        bottomNavigationView.disableShiftMode()

        // Reselecting the current tab clears that page's navigation stack. Other fragment types
        // ignore reselection.
        bottomNavigationView.setOnNavigationItemReselectedListener {
            when (val fragment = viewPager.currentFragment) {
                is StackFragment -> fragment.navigationStack?.clear()
            }
        }

        // Non-feed pages are filtered out before switchMap, so moving to them keeps the last feed
        // title stream subscribed. The subscription is disposed with this activity's lifecycle.
        viewPager.currentFragment()
            .filter { it.value is FeedStackFragment }
            .map { it.value as FeedStackFragment }
            .switchMap { it.title() }
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe { bottomNavigationView.menu.findItem(R.id.feed).title = it }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The editor starts only for request 101 with RESULT_OK and data. A missing "croppedImage"
        // extra is silently ignored.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            data.getParcelableExtra<CroppedImage>("croppedImage")
                ?.let { startActivity(editorActivityIntent(this, croppedImage = it)) }
        }
    }

    override fun onBackPressed() {
        // The current page's BaseFragment handles back first. Any other page falls back to the
        // activity's default.
        if (!dispatchBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onOverlayClick(overlay: Overlay, feedItem: FeedItem?, categoryId: String?) {
        // The editor opens only if the feedback controller invokes this callback.
        feedbackController.handleOverlayClicked(this, overlay) {
            startActivity(editorActivityIntent(this@MainActivity, overlay = overlay, feedItem = feedItem, overlayCategoryId = categoryId))
        }
    }

    internal fun selectTab(itemId: Int) {
        bottomNavigationView.selectedItemId = itemId
    }

    private fun dispatchBackPressed(): Boolean = when (val fragment = viewPager.currentFragment) {
        is BaseFragment -> fragment.onBackPressed()
        else            -> false
    }

    override fun inject(injector: Injector) = injector.inject(this)
}
