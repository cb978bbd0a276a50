package com.lorlano.daggie

import com.quarivia.firstrun.FirstRunActivity
import com.quarivia.firstrun.FirstRunFragment

/**
 * Injection entry points that exist only in the current flavor.
 */
interface FlavorInjector {
    fun inject(activity: FirstRunActivity)
    fun inject(fragment: FirstRunFragment)
}
