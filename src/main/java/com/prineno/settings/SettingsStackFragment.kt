/*
 * Gives StackFragment the layout, the container id and a factory that creates SettingsFragment,
 * and injects its own dependencies.
 */
package com.prineno.settings

import com.lorlano.daggie.Injector
import com.prineno.R
import com.prineno.StackFragment

class SettingsStackFragment : StackFragment(R.layout.stack_fragment, R.id.fragmentLayout, { SettingsFragment() }) {

    override fun inject(injector: Injector) = injector.inject(this)
}
