/*
 * Dagger factory producing a new ColorWheel from the provided Context on each get. create gives
 * the provider-based form and newInstance the direct form.
 */
package com.prineno.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColorWheel_Factory implements Factory<ColorWheel> {
  private final Provider<Context> contextProvider;

  public ColorWheel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ColorWheel get() {
    return newInstance(contextProvider.get());
  }

  public static ColorWheel_Factory create(Provider<Context> contextProvider) {
    return new ColorWheel_Factory(contextProvider);
  }

  public static ColorWheel newInstance(Context context) {
    return new ColorWheel(context);
  }
}
