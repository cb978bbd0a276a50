/*
 * Supplies FirebaseAnalytics by passing an Android Context, taken from contextProvider, to
 * AnalyticsModule's firebaseAnalytics$app_babypicsRelease. The context is fetched on each get,
 * just before the module call. The result is checked, so a null fails with NullPointerException
 * instead of being returned.
 */
package com.prineno.analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_FirebaseAnalytics$app_babypicsReleaseFactory implements Factory<FirebaseAnalytics> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModule_FirebaseAnalytics$app_babypicsReleaseFactory(AnalyticsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The context is read only when get runs, not when the factory is created, so the context
    // provider does not need to be ready at construction time.
    return firebaseAnalytics$app_babypicsRelease(module, contextProvider.get());
  }

  public static AnalyticsModule_FirebaseAnalytics$app_babypicsReleaseFactory create(
      AnalyticsModule module, Provider<Context> contextProvider) {
    return new AnalyticsModule_FirebaseAnalytics$app_babypicsReleaseFactory(module, contextProvider);
  }

  public static FirebaseAnalytics firebaseAnalytics$app_babypicsRelease(AnalyticsModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.firebaseAnalytics$app_babypicsRelease(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
