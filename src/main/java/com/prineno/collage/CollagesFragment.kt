/*
 * Configures a StackFragment with the collages layout, the fragmentLayout container and
 * collageSelectFragment() as its root.
 */
package com.prineno.collage

import com.lorlano.daggie.Injector
import com.prineno.R
import com.prineno.StackFragment

class CollagesFragment : StackFragment(
    layoutResource = R.layout.fragment_collages,
    containerId = R.id.fragmentLayout,
    rootFragment = { collageSelectFragment() }
) {

    override fun inject(injector: Injector) = injector.inject(this)
}
