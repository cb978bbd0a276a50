package com.lorlano.daggie

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Injects itself on each broadcast; subclasses call super first in [onReceive].
 */
abstract class DaggerBroadcastReceiver : BroadcastReceiver() {
    abstract fun inject(injector: Injector)

    override fun onReceive(context: Context, intent: Intent?) {
        inject(context.injector)
    }
}
