/*
 * Dagger factory for Errors: each get asks the provider for a Context and returns a new Errors, so
 * nothing is cached here.
 */
package com.prineno;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Errors_Factory implements Factory<Errors> {
  private final Provider<Context> contextProvider;

  public Errors_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Errors get() {
    return newInstance(contextProvider.get());
  }

  public static Errors_Factory create(Provider<Context> contextProvider) {
    return new Errors_Factory(contextProvider);
  }

  public static Errors newInstance(Context context) {
    return new Errors(context);
  }
}
