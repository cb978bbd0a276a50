package com.lorlano.daggie.rxjava2

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import java.io.InterruptedIOException

/**
 * Errors that arrive after a stream was disposed (a cancelled network call, an interrupted
 * thread) are dropped; any other undeliverable error still reaches the thread's uncaught handler.
 */
fun initErrorHooks() {
    RxJavaPlugins.setErrorHandler { error ->
        val cause = if (error is UndeliverableException) error.cause ?: error else error
        if (cause is IOException || cause is InterruptedException || cause is InterruptedIOException) return@setErrorHandler
        Thread.currentThread().let { it.uncaughtExceptionHandler?.uncaughtException(it, cause) }
    }
}
