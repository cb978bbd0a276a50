/*
 * Supplies a LogbackConfig by calling MainModule's logbackConfig$app_babypicsRelease on every get,
 * with no caching here. create and the constructor just keep the module.
 */
package com.prineno;

import com.lorlano.daggie.logback.LogbackConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_LogbackConfig$app_babypicsReleaseFactory implements Factory<LogbackConfig> {
  private final MainModule module;

  public MainModule_LogbackConfig$app_babypicsReleaseFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public LogbackConfig get() {
    return logbackConfig$app_babypicsRelease(module);
  }

  public static MainModule_LogbackConfig$app_babypicsReleaseFactory create(MainModule module) {
    return new MainModule_LogbackConfig$app_babypicsReleaseFactory(module);
  }

  public static LogbackConfig logbackConfig$app_babypicsRelease(MainModule instance) {
    // A null from the module raises NullPointerException with this message, so it never reaches
    // whoever asked for the config.
    return Preconditions.checkNotNull(instance.logbackConfig$app_babypicsRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
