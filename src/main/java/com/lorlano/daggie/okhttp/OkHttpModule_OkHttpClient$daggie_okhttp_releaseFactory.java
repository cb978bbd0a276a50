/*
 * Builds the OkHttpClient for a Dagger graph from an Android Context plus three pairs of injected
 * sets: ordered and unordered builder configurators, ordered and unordered interceptors, and
 * ordered and unordered network interceptors. The constructor stores the module and seven
 * providers without calling any of them. get() resolves all seven in field order and hands them,
 * with the module, to the static delegate, which calls the module's client method and rejects a
 * null result. Nothing is cached here, so each get() calls the module again.
 */
package com.lorlano.daggie.okhttp;

import android.content.Context;

import com.lorlano.daggie.Ordered;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpModule_OkHttpClient$daggie_okhttp_releaseFactory implements Factory<OkHttpClient> {
  private final OkHttpModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Set<Ordered<Function1<OkHttpClient.Builder, Unit>>>> orderedConfiguratorsProvider;

  private final Provider<Set<Function1<OkHttpClient.Builder, Unit>>> unorderedConfiguratorsProvider;

  /**
   * Application and network interceptor providers have identical types, so only argument position
   * decides which set the module receives as which. Swapping them in the constructor or create()
   * would still compile.
   */
  private final Provider<Set<Ordered<Interceptor>>> orderedInterceptorsProvider;

  private final Provider<Set<Interceptor>> unorderedInterceptorsProvider;

  private final Provider<Set<Ordered<Interceptor>>> orderedNetworkInterceptorsProvider;

  private final Provider<Set<Interceptor>> unorderedNetworkInterceptorsProvider;

  /**
   * Only stores references: none of the seven providers, Context included, is called here, so
   * wiring this factory triggers no lookups.
   */
  public OkHttpModule_OkHttpClient$daggie_okhttp_releaseFactory(OkHttpModule module, Provider<Context> contextProvider, Provider<Set<Ordered<Function1<OkHttpClient.Builder, Unit>>>> orderedConfiguratorsProvider, Provider<Set<Function1<OkHttpClient.Builder, Unit>>> unorderedConfiguratorsProvider, Provider<Set<Ordered<Interceptor>>> orderedInterceptorsProvider, Provider<Set<Interceptor>> unorderedInterceptorsProvider, Provider<Set<Ordered<Interceptor>>> orderedNetworkInterceptorsProvider, Provider<Set<Interceptor>> unorderedNetworkInterceptorsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.orderedConfiguratorsProvider = orderedConfiguratorsProvider;
    this.unorderedConfiguratorsProvider = unorderedConfiguratorsProvider;
    this.orderedInterceptorsProvider = orderedInterceptorsProvider;
    this.unorderedInterceptorsProvider = unorderedInterceptorsProvider;
    this.orderedNetworkInterceptorsProvider = orderedNetworkInterceptorsProvider;
    this.unorderedNetworkInterceptorsProvider = unorderedNetworkInterceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    // All seven values are fetched right before the call, in argument order; one throwing provider
    // ends the build before the module is called.
    return okHttpClient$daggie_okhttp_release(module, contextProvider.get(), orderedConfiguratorsProvider.get(), unorderedConfiguratorsProvider.get(), orderedInterceptorsProvider.get(), unorderedInterceptorsProvider.get(), orderedNetworkInterceptorsProvider.get(), unorderedNetworkInterceptorsProvider.get());
  }

  public static OkHttpModule_OkHttpClient$daggie_okhttp_releaseFactory create(OkHttpModule module, Provider<Context> contextProvider, Provider<Set<Ordered<Function1<OkHttpClient.Builder, Unit>>>> orderedConfiguratorsProvider, Provider<Set<Function1<OkHttpClient.Builder, Unit>>> unorderedConfiguratorsProvider, Provider<Set<Ordered<Interceptor>>> orderedInterceptorsProvider, Provider<Set<Interceptor>> unorderedInterceptorsProvider, Provider<Set<Ordered<Interceptor>>> orderedNetworkInterceptorsProvider, Provider<Set<Interceptor>> unorderedNetworkInterceptorsProvider) {
    return new OkHttpModule_OkHttpClient$daggie_okhttp_releaseFactory(module, contextProvider, orderedConfiguratorsProvider, unorderedConfiguratorsProvider, orderedInterceptorsProvider, unorderedInterceptorsProvider, orderedNetworkInterceptorsProvider, unorderedNetworkInterceptorsProvider);
  }

  public static OkHttpClient okHttpClient$daggie_okhttp_release(OkHttpModule instance, Context context, Set<Ordered<Function1<OkHttpClient.Builder, Unit>>> orderedConfigurators, Set<Function1<OkHttpClient.Builder, Unit>> unorderedConfigurators, Set<Ordered<Interceptor>> orderedInterceptors, Set<Interceptor> unorderedInterceptors, Set<Ordered<Interceptor>> orderedNetworkInterceptors, Set<Interceptor> unorderedNetworkInterceptors) {
    // checkNotNull throws a NullPointerException with this message if the module returns a null
    // client.
    return Preconditions.checkNotNull(instance.okHttpClient$daggie_okhttp_release(context, orderedConfigurators, unorderedConfigurators, orderedInterceptors, unorderedInterceptors, orderedNetworkInterceptors, unorderedNetworkInterceptors), "Cannot return null from a non-@Nullable @Provides method");
  }
}
