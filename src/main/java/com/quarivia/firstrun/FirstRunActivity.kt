/*
 * Shows the first-run tour as a pager with one fragment per TOUR_PAGES entry, plus a bottom button
 * that moves forward or closes. onCreate inflates the layout, makes the close button finish the
 * activity, then builds the pager. The pager's position stream is bound to the lifecycle until
 * ON_DESTROY. On each page change it rewrites the bottom button's label and click action.
 * Dependencies arrive through the inject override.
 */
package com.quarivia.firstrun

import android.os.Bundle
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import com.lorlano.daggie.Injector
import com.prineno.BaseFragmentActivity
import com.prineno.MainFlow
import com.prineno.R
import com.prineno.currentPosition
import com.prineno.feedback.FeedbackController
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import kotlinx.android.synthetic.main.activity_first_run.*
import javax.inject.Inject

@MainFlow
class FirstRunActivity : BaseFragmentActivity() {
    @Inject lateinit var feedbackController: FeedbackController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first_run)

        closeButton.setOnClickListener { finish() }
        setupViewPager()
    }

    private fun setupViewPager() {
        val fragments = TOUR_PAGES.map { firstRunFragment(it) }
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int) = fragments[position]
            override fun getCount() = fragments.size
        }
        // Keeps three pages on each side alive, so at most seven of the ten tour fragments are
        // attached at once.
        viewPager.offscreenPageLimit = 3

        viewPager.currentPosition()
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe { position ->
                val isLastPage = position == (viewPager.adapter?.count ?: 0) - 1
                bottomButton.text = getString(if (isLastPage) R.string.close else R.string._continue)

                // The listener is replaced on every page change so it captures that page's
                // position and last-page flag.
                bottomButton.setOnClickListener {
                    if (isLastPage)
                        finish()
                    else
                        viewPager.currentItem = position + 1
                }
            }
    }

    override fun inject(injector: Injector) = injector.inject(this)
}
