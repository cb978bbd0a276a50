/*
 * Forwards to the intro screen, applying its theme, starting that activity and finishing itself;
 * on resume it requests SKU details, with the subscription tied to the lifecycle.
 */
package com.prineno.landing

import android.os.Bundle

import com.android.billingclient.api.SkuDetails
import com.lorlano.daggie.Injector
import com.prineno.BaseFragmentActivity
import com.prineno.LoginFlow
import com.prineno.R
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

@LoginFlow
class LandingActivity : BaseFragmentActivity() {

    override fun inject(injector: Injector) {
        injector.inject(this)
    }

    /**
     * The theme is set before super.onCreate so it applies when the window is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.LandingActivityTheme)
        super.onCreate(savedInstanceState)
        startActivity(introActivityIntent(this))
        finish()
    }

    override fun onResume() {
        super.onResume()
        billingManager.skuDetails()
            .`as`(AutoDispose.autoDisposable<List<SkuDetails>>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe()
    }

}
