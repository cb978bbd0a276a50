/*
 * Produces an Ordered initializer that LogbackModule builds from the LoggerContext, the Logback
 * object and the LogCatAppender. The result has the Ordered<Function1<Application, Unit>> shape of
 * InitializerModule's ordered set, unlike the plain Function1 from initAppenders. All three inputs
 * come from their providers on each get(), before the module method is called.
 */
package com.lorlano.daggie.logback;

import android.app.Application;

import ch.qos.logback.classic.LoggerContext;

import com.lorlano.daggie.Ordered;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LogbackModule_LogCatInitializer$daggie_logback_releaseFactory implements Factory<Ordered<Function1<Application, Unit>>> {
  private final LogbackModule module;

  private final Provider<LoggerContext> loggerContextProvider;

  private final Provider<Logback> logbackProvider;

  private final Provider<LogCatAppender> appenderProvider;

  public LogbackModule_LogCatInitializer$daggie_logback_releaseFactory(LogbackModule module, Provider<LoggerContext> loggerContextProvider, Provider<Logback> logbackProvider, Provider<LogCatAppender> appenderProvider) {
    this.module = module;
    this.loggerContextProvider = loggerContextProvider;
    this.logbackProvider = logbackProvider;
    this.appenderProvider = appenderProvider;
  }

  @Override
  public Ordered<Function1<Application, Unit>> get() {
    // Makes three provider calls per get(): the LoggerContext, then the Logback object, then the
    // LogCatAppender.
    return logCatInitializer$daggie_logback_release(module, loggerContextProvider.get(), logbackProvider.get(), appenderProvider.get());
  }

  public static LogbackModule_LogCatInitializer$daggie_logback_releaseFactory create(LogbackModule module, Provider<LoggerContext> loggerContextProvider, Provider<Logback> logbackProvider, Provider<LogCatAppender> appenderProvider) {
    return new LogbackModule_LogCatInitializer$daggie_logback_releaseFactory(module, loggerContextProvider, logbackProvider, appenderProvider);
  }

  /**
   * A null from the module becomes a NullPointerException with the fixed message; the inputs are
   * passed through unchecked.
   */
  public static Ordered<Function1<Application, Unit>> logCatInitializer$daggie_logback_release(LogbackModule instance, LoggerContext loggerContext, Logback logback, LogCatAppender appender) {
    return Preconditions.checkNotNull(instance.logCatInitializer$daggie_logback_release(loggerContext, logback, appender), "Cannot return null from a non-@Nullable @Provides method");
  }
}
