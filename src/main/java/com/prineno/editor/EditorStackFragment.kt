/*
 * Hosts a navigation stack of EditorFragments, each built from a copy of the given bundle, and
 * passes overlays on to the topmost one.
 */
package com.prineno.editor

import android.os.Bundle
import com.lorlano.daggie.Injector
import com.prineno.R
import com.prineno.StackFragment
import com.prineno.api.models.Overlay

class EditorStackFragment : StackFragment(
    R.layout.fragment_stickers,
    R.id.fragmentLayout,
    {
        EditorFragment().apply { arguments = Bundle(it!!) }
    }
) {
    override fun inject(injector: Injector) {
        injector.inject(this)
    }

    internal fun addOverlay(overlay: Overlay) =
        (navigationStack.currentFragment as? EditorFragment)?.addOverlay(overlay)
}
