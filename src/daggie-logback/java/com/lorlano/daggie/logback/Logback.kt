package com.lorlano.daggie.logback

import android.content.Context

import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.Appender

/**
 * The logging setup: drops logback's default configuration, so events go only to the appenders
 * added here, and logs from [LogbackConfig.level] up. PACKAGE_NAME and DATA_DIR are set as
 * context properties for appenders that write files.
 */
class Logback(context: Context, private val loggerContext: LoggerContext, config: LogbackConfig) {
    private val root: Logger = loggerContext.getLogger(Logger.ROOT_LOGGER_NAME)

    init {
        loggerContext.reset()
        loggerContext.putProperty("PACKAGE_NAME", context.packageName)
        loggerContext.putProperty("DATA_DIR", context.filesDir.absolutePath)
        root.level = config.level
    }

    /** Attaches [appender] to the root logger, starting it in this context if it isn't yet. */
    fun addAppender(appender: Appender<ILoggingEvent>) {
        if (appender.context == null) appender.context = loggerContext
        if (!appender.isStarted) appender.start()
        root.addAppender(appender)
    }
}
