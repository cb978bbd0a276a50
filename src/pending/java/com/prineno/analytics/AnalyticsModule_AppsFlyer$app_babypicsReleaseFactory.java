/*
 * Dagger factory that supplies an AppsFlyerLib by delegating to AnalyticsModule; get() and the
 * static provision method share the same null check.
 */
package com.prineno.analytics;

import com.appsflyer.AppsFlyerLib;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_AppsFlyer$app_babypicsReleaseFactory implements Factory<AppsFlyerLib> {
    private final AnalyticsModule module;

    public AnalyticsModule_AppsFlyer$app_babypicsReleaseFactory(AnalyticsModule module) {
        this.module = module;
    }

    @Override
    public AppsFlyerLib get() {
        return appsFlyer$app_babypicsRelease(this.module);
    }

    public static AnalyticsModule_AppsFlyer$app_babypicsReleaseFactory create(AnalyticsModule module) {
        return new AnalyticsModule_AppsFlyer$app_babypicsReleaseFactory(module);
    }

    public static AppsFlyerLib appsFlyer$app_babypicsRelease(AnalyticsModule instance) {
        // A null from the module throws a NullPointerException here with this message, instead of
        // reaching injection sites that expect a non-null library.
        return Preconditions.checkNotNull(instance.appsFlyer$app_babypicsRelease(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
