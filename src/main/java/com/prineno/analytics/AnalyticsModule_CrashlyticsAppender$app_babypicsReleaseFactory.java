package com.prineno.analytics;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorlano.logging.ExceptionFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a logging Appender of ILoggingEvent from AnalyticsModule, feeding it three values taken
 * from providers: a FirebaseCrashlytics, a LoggerContext and an ExceptionFilter. get fetches all
 * three, in that order, and passes them with the module to the static helper. The helper calls the
 * module method and rejects a null result. The module method runs on every get, so whether each
 * call yields a new appender is decided by the module.
 */
public final class AnalyticsModule_CrashlyticsAppender$app_babypicsReleaseFactory implements Factory<Appender<ILoggingEvent>> {
  private final AnalyticsModule module;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<LoggerContext> loggerContextProvider;

  private final Provider<ExceptionFilter> exceptionFilterProvider;

  public AnalyticsModule_CrashlyticsAppender$app_babypicsReleaseFactory(AnalyticsModule module,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<LoggerContext> loggerContextProvider,
      Provider<ExceptionFilter> exceptionFilterProvider) {
    this.module = module;
    this.crashlyticsProvider = crashlyticsProvider;
    this.loggerContextProvider = loggerContextProvider;
    this.exceptionFilterProvider = exceptionFilterProvider;
  }

  @Override
  public Appender<ILoggingEvent> get() {
    // Java evaluates arguments left to right, so if crashlyticsProvider.get throws, the other two
    // providers are never asked.
    return crashlyticsAppender$app_babypicsRelease(module, crashlyticsProvider.get(), loggerContextProvider.get(), exceptionFilterProvider.get());
  }

  public static AnalyticsModule_CrashlyticsAppender$app_babypicsReleaseFactory create(
      AnalyticsModule module, Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<LoggerContext> loggerContextProvider,
      Provider<ExceptionFilter> exceptionFilterProvider) {
    return new AnalyticsModule_CrashlyticsAppender$app_babypicsReleaseFactory(module, crashlyticsProvider, loggerContextProvider, exceptionFilterProvider);
  }

  /**
   * Public and static, so code that already holds the three values can build the appender without
   * going through providers.
   */
  public static Appender<ILoggingEvent> crashlyticsAppender$app_babypicsRelease(
      AnalyticsModule instance, FirebaseCrashlytics crashlytics, LoggerContext context,
      ExceptionFilter exceptionFilter) {
    // The module's result is returned as is when it is not null. A null throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.crashlyticsAppender$app_babypicsRelease(crashlytics, context, exceptionFilter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
