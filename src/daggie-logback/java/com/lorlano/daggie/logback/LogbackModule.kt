package com.lorlano.daggie.logback

import android.app.Application
import android.content.Context

import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.Appender

import com.lorlano.daggie.Ordered

import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import dagger.multibindings.IntoSet

import org.slf4j.LoggerFactory

import javax.inject.Singleton

/**
 * Routes slf4j logging through logback: to LogCat from the first initializers on, and to every
 * contributed appender once the unordered initializers run.
 */
@Module
@JvmSuppressWildcards
class LogbackModule {
    /** logback is the slf4j binding, so its factory is the logger context. */
    @Provides
    @Singleton
    internal fun loggerContext(): LoggerContext = LoggerFactory.getILoggerFactory() as LoggerContext

    @Provides
    @Singleton
    internal fun logback(context: Context, loggerContext: LoggerContext, config: LogbackConfig) =
        Logback(context, loggerContext, config)

    /** An empty contribution keeps the set declared when no other module adds to it. */
    @Provides @ElementsIntoSet
    internal fun appenders(): Set<Appender<ILoggingEvent>> = emptySet()

    @Provides @IntoSet @Singleton
    internal fun initAppenders(
        application: Application,
        logback: Logback,
        config: LogbackConfig,
        appenders: Set<Appender<ILoggingEvent>>
    ): (Application) -> Unit = { appenders.forEach(logback::addAppender) }

    @Provides @IntoSet @Singleton
    internal fun logCatInitializer(
        loggerContext: LoggerContext,
        logback: Logback,
        appender: LogCatAppender
    ): Ordered<(Application) -> Unit> = Ordered(0, {
        appender.context = loggerContext
        logback.addAppender(appender)
    })
}
