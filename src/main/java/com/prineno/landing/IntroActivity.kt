/*
 * Hosts the intro fragment in a single-container layout; introActivityIntent builds the intent
 * that opens it.
 */
package com.prineno.landing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorlano.daggie.Injector
import com.prineno.BaseFragmentActivity
import com.prineno.LoginFlow
import com.prineno.R

@LoginFlow
class IntroActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // the existing one.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.fragment, introFragment()).commit()
    }

    override fun inject(injector: Injector) = injector.inject(this)
}

fun introActivityIntent(context: Context) = Intent(context, IntroActivity::class.java)
