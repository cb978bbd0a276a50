/*
 * Creates a new LogCatLogger on each get(); the factory itself holds no state.
 */
package com.lorlano.daggie.logback;

import dagger.internal.Factory;

public final class LogCatLogger_Factory implements Factory<LogCatLogger> {
  @Override
  public LogCatLogger get() {
    return newInstance();
  }

  public static LogCatLogger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LogCatLogger newInstance() {
    return new LogCatLogger();
  }

  /**
   * The JVM initializes this holder on create()'s first call, building the one shared factory
   * lazily and once.
   */
  private static final class InstanceHolder {
    private static final LogCatLogger_Factory INSTANCE = new LogCatLogger_Factory();
  }
}
