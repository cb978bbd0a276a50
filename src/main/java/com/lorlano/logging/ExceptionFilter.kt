/*
 * Drops Logback events whose attached throwable matches a rule looked up by the throwable's exact
 * fully qualified class name. The init block fills a map from class names to predicates and then
 * calls start(). decide reads the event's throwable proxy, runs the predicate registered for its
 * class name, and answers DENY on true and NEUTRAL otherwise, leaving the event to other filters.
 * Cause rules look up the map again using the direct cause's class name, so a wrapper is dropped
 * only when its cause matches a rule.
 */
package com.lorlano.logging

import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.classic.spi.IThrowableProxy
import ch.qos.logback.core.filter.Filter
import ch.qos.logback.core.spi.FilterReply

import com.google.android.exoplayer.ExoPlaybackException
import com.prineno.api.ApiException
import com.prineno.iab.BillingException
import com.prineno.kotlin.IS_EMULATOR

import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import java.util.HashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException

import javax.inject.Inject
import javax.inject.Singleton
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

import kotlin.reflect.KClass

/**
 * Filters common exceptions out of logging, keyed by the exception's class name.
 */
@Singleton
class ExceptionFilter @Inject constructor() : Filter<ILoggingEvent>() {

    /**
     * The key is the Java class name and must equal IThrowableProxy.className exactly, so an
     * unregistered subclass finds no entry. Each predicate receives the name used for the lookup
     * and the proxy.
     */
    private val filters = HashMap<String, (String, IThrowableProxy) -> Boolean>()

    init {
        // Registered RuntimeException and ExecutionException wrappers defer to their cause, so a
        // RuntimeException caused by SocketTimeoutException is denied.
        filterCause(RuntimeException::class)
        filterCause(ExecutionException::class)
        filterType(IOException::class)
        filterType(InterruptedIOException::class)
        filterType(InterruptedException::class)
        filterType(ConnectException::class)
        filterType(ProtocolException::class)
        filterType(SocketException::class)
        filterType(SocketTimeoutException::class)
        filterType(UnknownHostException::class)

        filterType(CertPathValidatorException::class)

        filterType(TimeoutException::class)

        filterType(SSLException::class)
        filterType(SSLHandshakeException::class)
        filterType(SSLPeerUnverifiedException::class)

        filterTypeCauses(ApiException::class)
        filterTypeCauses(ExoPlaybackException::class)
        // The two ExoPlaybackException classes have different qualified names, so each needs its
        // own key.
        filterTypeCauses(com.google.android.exoplayer2.ExoPlaybackException::class)

        // When IS_EMULATOR is false, no rule exists for BillingException and such events stay
        // NEUTRAL.
        if (IS_EMULATOR) filterTypeCauses(BillingException::class)

        // Logback only consults filters that are started, so this must run after the rules are
        // registered.
        start()
    }

    private fun <T : Any> filter(clazz: KClass<T>, filter: (String, IThrowableProxy) -> Boolean) {
        // A second registration for the same class name replaces the first one.
        filters[clazz.java.name] = filter
    }

    /** Delegates to the filter registered for the direct cause's type, if any. */
    private fun <T : Any> filterCause(clazz: KClass<T>) {
        filter(clazz) { _, ex ->
            val cause = ex.cause ?: return@filter false
            // A cause with no registered rule gives false. A cause that is itself a registered
            // wrapper recurses one level further.
            filters[cause.className]?.invoke(cause.className, cause) ?: false
        }
    }

    private fun <T : Any> filterType(clazz: KClass<T>) {
        filter(clazz) { name, ex ->
            name == ex.className
        }
    }

    private fun <T : Any> filterTypeCauses(clazz: KClass<T>) {
        filter(clazz) { name, ex ->
            var current: IThrowableProxy? = ex
            // The walk starts at ex itself. It returns true at the first link whose class name
            // equals name and false once the chain ends.
            while (current != null) {
                if (name == current.className) {
                    return@filter true
                }
                current = current.cause
            }
            false
        }
    }

    fun filter(throwableProxy: IThrowableProxy): FilterReply =
        if (filters[throwableProxy.className]?.invoke(throwableProxy.className, throwableProxy) == true) {
            FilterReply.DENY
        } else {
            FilterReply.NEUTRAL
        }

    /**
     * Events without a throwable are always NEUTRAL.
     */
    override fun decide(event: ILoggingEvent): FilterReply =
        event.throwableProxy?.let { filter(it) }
            ?: FilterReply.NEUTRAL
}
