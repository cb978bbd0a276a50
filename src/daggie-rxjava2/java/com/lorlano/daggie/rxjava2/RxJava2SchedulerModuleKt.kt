@file:JvmName("RxJava2SchedulerModuleKt")

package com.lorlano.daggie.rxjava2

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicLong

/** Creates daemon threads named with [prefix] followed by an increasing number. */
internal fun threadFactory(prefix: String): ThreadFactory = object : ThreadFactory {
    // Atomic because pools may create threads concurrently; with prefix RxIo- the first thread is
    // RxIo-1.
    private val id = AtomicLong()
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, prefix + id.incrementAndGet()).apply {
        isDaemon = true
    }
}
