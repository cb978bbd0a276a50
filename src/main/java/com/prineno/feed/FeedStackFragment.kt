/*
 * Hosts the feed in a stack container started with feedFragment() and exposes the title of
 * whichever FeedFragment is active there.
 */
package com.prineno.feed

import com.lorlano.daggie.Injector
import com.lorlano.daggie.optional.value
import com.prineno.R
import com.prineno.StackFragment
import com.prineno.rx.activeFragment

import io.reactivex.Observable

class FeedStackFragment : StackFragment(R.layout.fragment_feed_stack, R.id.fragmentLayout, { feedFragment() }) {

    override fun inject(injector: Injector) {
        injector.inject(this)
    }

    // switchMap drops the old title stream when the active fragment changes, and non-FeedFragment
    // values emit nothing.
    fun title(): Observable<String> = childFragmentManager.activeFragment(R.id.fragmentLayout)
        .filter { it.value is FeedFragment }
        .map { it.value as FeedFragment }
        .switchMap { it.title() }
}
