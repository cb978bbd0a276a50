/*
 * Hosts FeedbackFragment in the shared single-fragment layout and carries the LoginFlow, MainFlow
 * and PurchaseFlow annotations, while inject passes the activity to the injector.
 */
package com.prineno.feedback

import android.os.Bundle
import com.lorlano.daggie.Injector
import com.prineno.BaseFragmentActivity
import com.prineno.LoginFlow
import com.prineno.MainFlow
import com.prineno.PurchaseFlow
import com.prineno.R

@LoginFlow
@MainFlow
@PurchaseFlow
class FeedbackActivity : BaseFragmentActivity() {
    override fun inject(injector: Injector) = injector.inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        // On recreation the fragment manager restores the existing fragment itself, so adding
        // another here would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment, FeedbackFragment())
                .commit()
        }
    }
}
