/*
 * Dagger factory that creates a new LegacyController from the Context provider on every get.
 * create gives the provider-based form and newInstance the direct form.
 */
package com.prineno.api;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyController_Factory implements Factory<LegacyController> {
  private final Provider<Context> contextProvider;

  public LegacyController_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LegacyController get() {
    return newInstance(contextProvider.get());
  }

  public static LegacyController_Factory create(Provider<Context> contextProvider) {
    return new LegacyController_Factory(contextProvider);
  }

  public static LegacyController newInstance(Context context) {
    return new LegacyController(context);
  }
}
