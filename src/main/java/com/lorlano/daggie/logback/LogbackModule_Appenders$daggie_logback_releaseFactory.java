/*
 * Provides LogbackModule's set of Logback Appender<ILoggingEvent> instances by calling the module
 * method on every get(); the set is not cached here.
 */
package com.lorlano.daggie.logback;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class LogbackModule_Appenders$daggie_logback_releaseFactory implements Factory<Set<Appender<ILoggingEvent>>> {
  private final LogbackModule module;

  public LogbackModule_Appenders$daggie_logback_releaseFactory(LogbackModule module) {
    this.module = module;
  }

  @Override
  public Set<Appender<ILoggingEvent>> get() {
    return appenders$daggie_logback_release(module);
  }

  public static LogbackModule_Appenders$daggie_logback_releaseFactory create(LogbackModule module) {
    return new LogbackModule_Appenders$daggie_logback_releaseFactory(module);
  }

  /**
   * A null set raises NullPointerException with the fixed message; an empty set, one with no
   * appenders, is accepted.
   */
  public static Set<Appender<ILoggingEvent>> appenders$daggie_logback_release(LogbackModule instance) {
    return Preconditions.checkNotNull(instance.appenders$daggie_logback_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
