package com.lorlano.daggie

import android.content.Context
import androidx.preference.PreferenceFragmentCompat

/**
 * Injects itself with [getInjector] each time it is attached, before the preferences are created.
 */
abstract class DaggerPreferenceFragmentCompat<I : Any> : PreferenceFragmentCompat() {
    abstract fun getInjector(): I

    abstract fun inject(injector: I)

    override fun onAttach(context: Context) {
        inject(getInjector())
        super.onAttach(context)
    }
}
