package com.lorlano.daggie

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Injects itself with [getInjector] each time it is attached, before any of its own callbacks run.
 */
abstract class DaggerFragment<I : Any> : Fragment() {
    abstract fun getInjector(): I

    abstract fun inject(injector: I)

    override fun onAttach(context: Context) {
        inject(getInjector())
        super.onAttach(context)
    }
}
