package com.prineno.collage

import com.lorlano.daggie.Injector
import com.prineno.R
import com.prineno.StackFragment

class CollagesFragment : StackFragment(
    layoutRes = R.layout.fragment_collages,
    stackResId = R.id.fragmentLayout,
    initialFragment = { collageSelectFragment() }
) {

    override fun inject(injector: Injector) = injector.inject(this)
}
