/*
 * Dagger factory that supplies an RxSharedPreferences through AnalyticsModule's analyticsPref
 * method. Each get fetches a Context from its provider and delegates to the module instance the
 * factory was created with.
 */
package com.prineno.analytics;

import android.content.Context;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_AnalyticsPrefFactory implements Factory<RxSharedPreferences> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModule_AnalyticsPrefFactory(
      AnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RxSharedPreferences get() {
    return analyticsPref(module, contextProvider.get());
  }

  public static AnalyticsModule_AnalyticsPrefFactory create(
      AnalyticsModule module, Provider<Context> contextProvider) {
    return new AnalyticsModule_AnalyticsPrefFactory(module, contextProvider);
  }

  public static RxSharedPreferences analyticsPref(AnalyticsModule instance, Context context) {
    // A null from the module method fails here with a NullPointerException carrying this message,
    // instead of reaching whoever injected the preferences.
    return Preconditions.checkNotNull(
        instance.analyticsPref(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
