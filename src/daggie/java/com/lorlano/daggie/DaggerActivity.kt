package com.lorlano.daggie

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Injects itself with [getInjector] before the activity is created, so restored fragments already
 * find its fields set.
 */
abstract class DaggerActivity<I : Any> : AppCompatActivity() {
    abstract fun getInjector(): I

    abstract fun inject(injector: I)

    override fun onCreate(savedInstanceState: Bundle?) {
        inject(getInjector())
        super.onCreate(savedInstanceState)
    }
}
