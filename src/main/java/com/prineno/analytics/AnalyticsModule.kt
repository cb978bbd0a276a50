/*
 * Supplies the Dagger graph with Firebase crash and analytics clients, a private preferences store
 * for analytics, and set-contributed app initializers and logback appenders. The initializers are
 * plain functions that take the Application. One sets up OneSignal push handling, and another
 * subscribes to the launch-count coordinator. The Crashlytics appender passes formatted log events
 * through its filters to the Crashlytics client.
 */
package com.prineno.analytics

import android.app.Application
import android.content.Context
import ch.qos.logback.classic.Level.DEBUG
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.Appender
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorlano.logging.ExceptionFilter
import com.onesignal.OneSignal
import com.onesignal.OneSignal.LOG_LEVEL.NONE
import com.onesignal.OneSignal.OSInFocusDisplayOption.Notification
import com.prineno.analytics.firebase.CrashlyticsAppender
import com.prineno.kotlin.toThresholdFilter
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

/**
 * Dagger module providing various analytics components to application graph.
 */
@Module
class AnalyticsModule {
    /**
     * Provides [FirebaseCrashlytics] instance.
     */
    @Provides
    @Singleton
    internal fun crashlytics() = FirebaseCrashlytics.getInstance().apply {
        // Crash reporting is turned on explicitly for the shared instance.
        setCrashlyticsCollectionEnabled(true)
    }

    /**
     * Provides [FirebaseAnalytics] instance.
     */
    @Provides
    @Singleton
    internal fun firebaseAnalytics(context: Context) = FirebaseAnalytics.getInstance(context)

    /**
     * Qualified with AnalyticsPrefs, so only injection points that ask for that qualifier get this
     * store, which is backed by the private analytics preferences file.
     */
    @Provides
    @AnalyticsPrefs
    @Singleton
    fun analyticsPref(context: Context): RxSharedPreferences {
        return RxSharedPreferences.create(context.getSharedPreferences("analytics", Context.MODE_PRIVATE))
    }

    /**
     * Provides initializer that configures OneSignal.
     */
    @Provides
    @IntoSet
    internal fun oneSignalInitializer() = { app: Application ->
        OneSignal.setLogLevel(NONE, NONE)
        OneSignal.startInit(app)
            .inFocusDisplaying(Notification)
            .unsubscribeWhenNotificationsAreDisabled(true)
            .init()
    }

    /**
     * Provides initializer that triggers [LaunchCountCoordinator].
     */
    @Provides
    @IntoSet
    internal fun launchCountInitializer(launchCountCoordinator: LaunchCountCoordinator): (Application) -> Unit =
        { _: Application -> launchCountCoordinator.run().subscribe() }

    /**
     * Provides logback [Appender] that forwards logging to Firebase [FirebaseCrashlytics].
     */
    @Provides
    @IntoSet
    @Singleton
    internal fun crashlyticsAppender(
        crashlytics: FirebaseCrashlytics,
        loggerContext: LoggerContext,
        exceptionFilter: ExceptionFilter
    ): Appender<ILoggingEvent> {
        // The pattern gives the level left-aligned in five characters, an abbreviated logger name,
        // the message and a line break; the encoder needs its context set before start.
        val encoder = PatternLayoutEncoder().apply {
            pattern = "%-5p %c{2}: %m%n"
            context = loggerContext
            start()
        }

        // The appender is started only after its context and both filters are set.
        return CrashlyticsAppender(crashlytics, encoder).apply {
            context = loggerContext
            // Logback consults filters in the order they are added, so the level filter runs
            // before the exception filter.
            addFilter(DEBUG.toThresholdFilter())
            addFilter(exceptionFilter)
            start()
        }
    }
}
