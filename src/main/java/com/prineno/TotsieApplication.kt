/*
 * Extends DaggerApplication and installs MultiDex support as soon as the base context is attached.
 */
package com.prineno

import android.content.Context
import androidx.multidex.MultiDex
import com.lorlano.daggie.DaggerApplication

class TotsieApplication : DaggerApplication() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }
}
