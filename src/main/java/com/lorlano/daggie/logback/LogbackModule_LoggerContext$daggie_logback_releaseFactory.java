/*
 * Provides Logback's LoggerContext by asking LogbackModule on each get(); no instance is kept, so
 * whether the Logback object and the LogCat initializer share one context rests on the providers
 * used where they are built.
 */
package com.lorlano.daggie.logback;

import ch.qos.logback.classic.LoggerContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogbackModule_LoggerContext$daggie_logback_releaseFactory implements Factory<LoggerContext> {
  private final LogbackModule module;

  public LogbackModule_LoggerContext$daggie_logback_releaseFactory(LogbackModule module) {
    this.module = module;
  }

  @Override
  public LoggerContext get() {
    return loggerContext$daggie_logback_release(module);
  }

  public static LogbackModule_LoggerContext$daggie_logback_releaseFactory create(LogbackModule module) {
    return new LogbackModule_LoggerContext$daggie_logback_releaseFactory(module);
  }

  /**
   * A null context from the module raises NullPointerException with the fixed message.
   */
  public static LoggerContext loggerContext$daggie_logback_release(LogbackModule instance) {
    return Preconditions.checkNotNull(instance.loggerContext$daggie_logback_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
