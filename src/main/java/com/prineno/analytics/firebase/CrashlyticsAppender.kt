/*
 * Logback appender that sends each log line, formatted by the given encoder, to Crashlytics. It
 * also records the event's throwable as an exception when one is attached.
 */
package com.prineno.analytics.firebase

import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.classic.spi.ThrowableProxy
import ch.qos.logback.core.AppenderBase
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsAppender(private val crashlytics: FirebaseCrashlytics, private val encoder: PatternLayoutEncoder) : AppenderBase<ILoggingEvent>() {

    /**
     * The encoder starts before the appender and stops after it, so append never formats with a
     * stopped encoder.
     */
    override fun start() {
        encoder.start()
        super.start()
    }

    override fun stop() {
        super.stop()
        encoder.stop()
    }

    override fun append(event: ILoggingEvent) {
        crashlytics.log(encoder.layout.doLayout(event))
        (event.throwableProxy as? ThrowableProxy)?.throwable?.let { crashlytics.recordException(it) }
    }
}
