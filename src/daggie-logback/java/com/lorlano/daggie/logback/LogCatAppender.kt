package com.lorlano.daggie.logback

import android.util.Log

import ch.qos.logback.classic.Level
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.classic.spi.ThrowableProxyUtil
import ch.qos.logback.core.AppenderBase

import javax.inject.Inject

/** LogCat refuses tags longer than this on older Android versions. */
private const val MAX_TAG_LENGTH = 23

/**
 * Sends each event to LogCat at the matching priority, tagged with the last part of its logger's
 * name, with the stack trace of its throwable after the message.
 */
class LogCatAppender @Inject constructor(private val logger: LogCatLogger) : AppenderBase<ILoggingEvent>() {
    override fun append(event: ILoggingEvent) {
        val message = event.throwableProxy?.let { "${event.formattedMessage}\n${ThrowableProxyUtil.asString(it)}" }
            ?: event.formattedMessage
        logger.log(event.level.toPriority(), event.loggerName.substringAfterLast('.').take(MAX_TAG_LENGTH), message)
    }

    private fun Level.toPriority() = when {
        isGreaterOrEqual(Level.ERROR) -> Log.ERROR
        isGreaterOrEqual(Level.WARN) -> Log.WARN
        isGreaterOrEqual(Level.INFO) -> Log.INFO
        isGreaterOrEqual(Level.DEBUG) -> Log.DEBUG
        else -> Log.VERBOSE
    }
}
