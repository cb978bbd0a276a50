/*
 * Hands a Dagger graph the module's plain set of network interceptors, with no Ordered wrappers.
 * get() sends the stored module to the static delegate, which calls the module method again each
 * time.
 */
package com.lorlano.daggie.okhttp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import okhttp3.Interceptor;

public final class OkHttpModule_DefaultUnorderedNetworkInterceptors$daggie_okhttp_releaseFactory implements Factory<Set<Interceptor>> {
  private final OkHttpModule module;

  public OkHttpModule_DefaultUnorderedNetworkInterceptors$daggie_okhttp_releaseFactory(OkHttpModule module) {
    this.module = module;
  }

  @Override
  public Set<Interceptor> get() {
    return defaultUnorderedNetworkInterceptors$daggie_okhttp_release(module);
  }

  public static OkHttpModule_DefaultUnorderedNetworkInterceptors$daggie_okhttp_releaseFactory create(OkHttpModule module) {
    return new OkHttpModule_DefaultUnorderedNetworkInterceptors$daggie_okhttp_releaseFactory(module);
  }

  public static Set<Interceptor> defaultUnorderedNetworkInterceptors$daggie_okhttp_release(OkHttpModule instance) {
    // When the module returns null, checkNotNull throws a NullPointerException with this message
    // rather than returning it.
    return Preconditions.checkNotNull(instance.defaultUnorderedNetworkInterceptors$daggie_okhttp_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
