/*
 * Supplies a new ExceptionFilter on each get() through newInstance(). create() returns one shared
 * factory that the InstanceHolder class creates on first use.
 */
package com.lorlano.logging;

import dagger.internal.Factory;

public final class ExceptionFilter_Factory implements Factory<ExceptionFilter> {
  @Override
  public ExceptionFilter get() {
    return newInstance();
  }

  public static ExceptionFilter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExceptionFilter newInstance() {
    return new ExceptionFilter();
  }

  private static final class InstanceHolder {
    private static final ExceptionFilter_Factory INSTANCE = new ExceptionFilter_Factory();
  }
}
