/*
 * A stack fragment whose initial content is the creation list, shown inside fragmentLayout.
 */
package com.prineno.creations

import com.lorlano.daggie.Injector
import com.prineno.R
import com.prineno.StackFragment

class CreationsFragment : StackFragment(R.layout.fragment_creations, R.id.fragmentLayout, { creationListFragment() }) {
    override fun inject(injector: Injector) = injector.inject(this)
}
