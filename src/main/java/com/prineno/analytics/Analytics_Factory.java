/*
 * Dagger factory for Analytics: get takes a Context, a FirebaseAnalytics and an
 * RxSharedPreferences from its three providers and passes them to the Analytics constructor. Every
 * call builds a new Analytics, so any single-instance behaviour has to come from scoping outside
 * this class.
 */
package com.prineno.analytics;

import android.content.Context;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Analytics_Factory implements Factory<Analytics> {
  private final Provider<Context> contextProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<RxSharedPreferences> prefsProvider;

  public Analytics_Factory(
      Provider<Context> contextProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<RxSharedPreferences> prefsProvider) {
    this.contextProvider = contextProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Analytics get() {
    // The providers are resolved only here, not when the factory is created, so each one is asked
    // once per get.
    return newInstance(contextProvider.get(), firebaseAnalyticsProvider.get(), prefsProvider.get());
  }

  public static Analytics_Factory create(
      Provider<Context> contextProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<RxSharedPreferences> prefsProvider) {
    return new Analytics_Factory(contextProvider, firebaseAnalyticsProvider, prefsProvider);
  }

  /**
   * Builds Analytics directly from dependencies already at hand, without going through providers.
   */
  public static Analytics newInstance(
      Context context, FirebaseAnalytics firebaseAnalytics, RxSharedPreferences prefs) {
    return new Analytics(context, firebaseAnalytics, prefs);
  }
}
