/*
 * Creates a LogCatAppender around a LogCatLogger, taking a logger from loggerProvider on each
 * get(); each call makes a new appender.
 */
package com.lorlano.daggie.logback;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogCatAppender_Factory implements Factory<LogCatAppender> {
  private final Provider<LogCatLogger> loggerProvider;

  public LogCatAppender_Factory(Provider<LogCatLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LogCatAppender get() {
    return newInstance(loggerProvider.get());
  }

  public static LogCatAppender_Factory create(Provider<LogCatLogger> loggerProvider) {
    return new LogCatAppender_Factory(loggerProvider);
  }

  /**
   * Builds the appender directly from a given logger, bypassing the provider.
   */
  public static LogCatAppender newInstance(LogCatLogger logger) {
    return new LogCatAppender(logger);
  }
}
