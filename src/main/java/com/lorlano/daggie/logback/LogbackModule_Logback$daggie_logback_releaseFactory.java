/*
 * Provides the Logback object that LogbackModule builds from an Android Context, a LoggerContext
 * and a LogbackConfig. Each get() fetches all three from their providers and calls the module
 * method again, so no result is reused unless the module itself returns a shared one.
 */
package com.lorlano.daggie.logback;

import android.content.Context;

import ch.qos.logback.classic.LoggerContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogbackModule_Logback$daggie_logback_releaseFactory implements Factory<Logback> {
  private final LogbackModule module;

  private final Provider<Context> contextProvider;

  /**
   * The LogCat initializer also takes a LoggerContext; the two share one instance only if the
   * providers behind both return the same object.
   */
  private final Provider<LoggerContext> loggerContextProvider;

  private final Provider<LogbackConfig> configProvider;

  public LogbackModule_Logback$daggie_logback_releaseFactory(LogbackModule module, Provider<Context> contextProvider, Provider<LoggerContext> loggerContextProvider, Provider<LogbackConfig> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggerContextProvider = loggerContextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Logback get() {
    // Resolves context, loggerContext and config, in that order, before the module runs.
    return logback$daggie_logback_release(module, contextProvider.get(), loggerContextProvider.get(), configProvider.get());
  }

  public static LogbackModule_Logback$daggie_logback_releaseFactory create(LogbackModule module, Provider<Context> contextProvider, Provider<LoggerContext> loggerContextProvider, Provider<LogbackConfig> configProvider) {
    return new LogbackModule_Logback$daggie_logback_releaseFactory(module, contextProvider, loggerContextProvider, configProvider);
  }

  /**
   * A null Logback from the module raises NullPointerException with the fixed message.
   */
  public static Logback logback$daggie_logback_release(LogbackModule instance, Context context, LoggerContext loggerContext, LogbackConfig config) {
    return Preconditions.checkNotNull(instance.logback$daggie_logback_release(context, loggerContext, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
