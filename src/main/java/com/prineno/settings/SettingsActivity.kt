/*
 * Hosts the settings screen by inflating a single-fragment container layout and placing a
 * SettingsStackFragment in it.
 */
package com.prineno.settings

import android.os.Bundle
import com.lorlano.daggie.Injector
import com.prineno.BaseFragmentActivity
import com.prineno.MainFlow
import com.prineno.R

@MainFlow
class SettingsActivity : BaseFragmentActivity() {

    override fun inject(injector: Injector) = injector.inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)

        // Added only on first creation, because after recreation the fragment manager restores the
        // existing fragment, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment, SettingsStackFragment())
                .commit()
        }
    }
}
