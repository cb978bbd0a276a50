/*
 * Dagger factory for an initializer function that takes an Application: each get() pulls an
 * AppsFlyerLib from the injected provider and hands it to AnalyticsModule, which builds the
 * Function1.
 */
package com.prineno.analytics;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnalyticsModule_AppsFlyerInitializer$app_babypicsReleaseFactory implements Factory<Function1<Application, Unit>> {
    private final Provider<AppsFlyerLib> appsFlyerLibProvider;
    private final AnalyticsModule module;

    public AnalyticsModule_AppsFlyerInitializer$app_babypicsReleaseFactory(AnalyticsModule module, Provider<AppsFlyerLib> appsFlyerLibProvider) {
        this.module = module;
        this.appsFlyerLibProvider = appsFlyerLibProvider;
    }

    @Override
    public Function1<Application, Unit> get() {
        // The provider is queried on every get(), so whether successive initializers share one
        // library instance depends on that provider's scoping.
        return appsFlyerInitializer$app_babypicsRelease(this.module, this.appsFlyerLibProvider.get());
    }

    public static AnalyticsModule_AppsFlyerInitializer$app_babypicsReleaseFactory create(AnalyticsModule module, Provider<AppsFlyerLib> appsFlyerLibProvider) {
        return new AnalyticsModule_AppsFlyerInitializer$app_babypicsReleaseFactory(module, appsFlyerLibProvider);
    }

    public static Function1<Application, Unit> appsFlyerInitializer$app_babypicsRelease(AnalyticsModule instance, AppsFlyerLib appsFlyerLib) {
        // A null from the module throws here with this message rather than returning an unusable
        // initializer.
        return Preconditions.checkNotNull(instance.appsFlyerInitializer$app_babypicsRelease(appsFlyerLib), "Cannot return null from a non-@Nullable @Provides method");
    }
}
