/*
 * Activity base for screens that show one fragment at a time in the R.id.fragment container. Back
 * presses go first to that fragment when it is a BaseFragment. The private show helpers either
 * swap the container's fragment through showFragment or start another activity, leaving this one
 * on the back stack.
 */
package com.prineno

import androidx.fragment.app.Fragment
import com.prineno.feed.feedFragment
import com.prineno.images.importActivityIntent
import com.prineno.landing.introFragment
import com.prineno.landing.landingFragment
import com.prineno.landing.trialActivityIntent
import com.prineno.user.loginActivityIntent
import com.prineno.user.registerActivityIntent

abstract class BaseFragmentActivity : BaseActivity() {
    /**
     * Looked up on each access, so it reflects the most recent committed replacement.
     */
    protected val currentFragment get() = supportFragmentManager.findFragmentById(R.id.fragment)

    /**
     * Only a BaseFragment can consume the press; any other fragment, or an empty container, falls
     * through to the default behaviour.
     */
    override fun onBackPressed() = when (val fragment = currentFragment) {
        is BaseFragment -> if (fragment.onBackPressed()) {
            // handled
        } else {
            super.onBackPressed()
        }
        else -> super.onBackPressed()
    }

    private fun showIntro() = showFragment(introFragment())

    private fun showLanding() = showFragment(landingFragment())

    private fun showTrial() {
        startActivity(trialActivityIntent(this))
    }

    private fun showLogin() {
        startActivity(loginActivityIntent(this))
    }

    private fun showRegister() {
        startActivity(registerActivityIntent(this))
    }

    private fun showFeed() = showFragment(feedFragment())

    private fun showMainActivity() {
        startActivity(mainActivityIntent(this))
    }

    private fun showImportActivity() {
        startActivity(importActivityIntent(this))
    }

    /**
     * Replace drops whatever fragment held the container; the transaction is not added to the back
     * stack, so back does not restore it, and commit applies it asynchronously.
     */
    private fun showFragment(fragment: Fragment) = supportFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commit()
}
