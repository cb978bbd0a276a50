package com.lorlano.daggie.slf4j

import android.app.Application

import com.lorlano.daggie.Ordered

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class Slf4jModule {
    /**
     * Logs every uncaught exception as an error before handing it on to the handler that was
     * installed before.
     */
    @Provides @IntoSet
    internal fun initializer(): Ordered<(Application) -> Unit> = Ordered(0, {
        val log = logger("Uncaught")
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            log.error("Uncaught exception in thread {}", thread.name, error)
            previous?.uncaughtException(thread, error)
        }
    })
}
