/*
 * Hosts a single CreationFragment for the Creation passed in the launching intent.
 */
package com.prineno.creations

import android.os.Bundle
import com.lorlano.daggie.Injector
import com.prineno.BaseFragmentActivity
import com.prineno.MainFlow
import com.prineno.R

@MainFlow
class CreationActivity : BaseFragmentActivity() {
    private val creation by lazy { intent.getParcelableExtra<Creation>("creation") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        // The fragment is added only on a fresh start, because otherwise the system restores the
        // existing one and a second would be added.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.fragment, creationFragment(creation)).commit()
    }

    override fun inject(injector: Injector) = injector.inject(this)
}
