/*
 * Hosts the trial fragment in a single-fragment container screen and takes part in the login and
 * purchase flows.
 */
package com.prineno.landing

import android.os.Bundle
import com.lorlano.daggie.Injector
import com.prineno.BaseFragmentActivity
import com.prineno.LoginFlow
import com.prineno.PurchaseFlow
import com.prineno.R
import com.prineno.subscriptions.SubscriptionManager
import javax.inject.Inject

@LoginFlow
@PurchaseFlow
class TrialActivity : BaseFragmentActivity() {
    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and adding it again would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragment, trialFragment())
                    .commit()
        }
    }

    /**
     * Fills subscriptionManager through the injector.
     */
    override fun inject(injector: Injector) {
        injector.inject(this)
    }
}
