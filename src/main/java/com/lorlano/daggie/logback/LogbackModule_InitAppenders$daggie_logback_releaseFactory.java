/*
 * Produces a Function1<Application, Unit> initializer that LogbackModule builds from the
 * Application, a Logback object, a LogbackConfig and the set of appenders. Each get() resolves all
 * four providers before the module method runs, so building the initializer already resolves the
 * Logback object and every appender. A null initializer from the module raises
 * NullPointerException with the fixed message.
 */
package com.lorlano.daggie.logback;

import android.app.Application;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LogbackModule_InitAppenders$daggie_logback_releaseFactory implements Factory<Function1<Application, Unit>> {
  private final LogbackModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<Logback> logbackProvider;

  private final Provider<LogbackConfig> configProvider;

  private final Provider<Set<Appender<ILoggingEvent>>> appendersProvider;

  public LogbackModule_InitAppenders$daggie_logback_releaseFactory(LogbackModule module, Provider<Application> applicationProvider, Provider<Logback> logbackProvider, Provider<LogbackConfig> configProvider, Provider<Set<Appender<ILoggingEvent>>> appendersProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.logbackProvider = logbackProvider;
    this.configProvider = configProvider;
    this.appendersProvider = appendersProvider;
  }

  @Override
  public Function1<Application, Unit> get() {
    // Provider order is application, logback, config, appenders; a dependency that throws while
    // resolving stops the call before the module is reached.
    return initAppenders$daggie_logback_release(module, applicationProvider.get(), logbackProvider.get(), configProvider.get(), appendersProvider.get());
  }

  public static LogbackModule_InitAppenders$daggie_logback_releaseFactory create(LogbackModule module, Provider<Application> applicationProvider, Provider<Logback> logbackProvider, Provider<LogbackConfig> configProvider, Provider<Set<Appender<ILoggingEvent>>> appendersProvider) {
    return new LogbackModule_InitAppenders$daggie_logback_releaseFactory(module, applicationProvider, logbackProvider, configProvider, appendersProvider);
  }

  /**
   * Accepts the four resolved values directly, so a caller can supply its own appender set.
   */
  public static Function1<Application, Unit> initAppenders$daggie_logback_release(LogbackModule instance, Application application, Logback logback, LogbackConfig config, Set<Appender<ILoggingEvent>> appenders) {
    return Preconditions.checkNotNull(instance.initAppenders$daggie_logback_release(application, logback, config, appenders), "Cannot return null from a non-@Nullable @Provides method");
  }
}
