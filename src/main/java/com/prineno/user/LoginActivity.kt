/*
 * Hosts login in one fragment container, choosing the fragment from the Type given in the intent's
 * "type" extra.
 */
package com.prineno.user

import android.os.Bundle
import com.lorlano.daggie.Injector
import com.prineno.BaseFragmentActivity
import com.prineno.LoginFlow
import com.prineno.R

@LoginFlow
open class LoginActivity : BaseFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        // Runs only on first creation, because after recreation the fragment manager restores the
        // fragment and adding it again would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(
                    R.id.fragment, loginFragment(intent.getSerializableExtra("type") as Type)
            ).commit()
        }
    }

    override fun inject(injector: Injector) {
        injector.inject(this)
    }
}
