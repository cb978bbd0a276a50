/*
 * Hands a Dagger graph the module's set of ordered network interceptors, typed as
 * Set<Ordered<Interceptor>>. get() passes the stored module to the static delegate, which calls
 * the module method again on every request.
 */
package com.lorlano.daggie.okhttp;

import com.lorlano.daggie.Ordered;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import okhttp3.Interceptor;

public final class OkHttpModule_DefaultOrderedNetworkInterceptors$daggie_okhttp_releaseFactory implements Factory<Set<Ordered<Interceptor>>> {
  private final OkHttpModule module;

  public OkHttpModule_DefaultOrderedNetworkInterceptors$daggie_okhttp_releaseFactory(OkHttpModule module) {
    this.module = module;
  }

  @Override
  public Set<Ordered<Interceptor>> get() {
    return defaultOrderedNetworkInterceptors$daggie_okhttp_release(module);
  }

  public static OkHttpModule_DefaultOrderedNetworkInterceptors$daggie_okhttp_releaseFactory create(OkHttpModule module) {
    return new OkHttpModule_DefaultOrderedNetworkInterceptors$daggie_okhttp_releaseFactory(module);
  }

  public static Set<Ordered<Interceptor>> defaultOrderedNetworkInterceptors$daggie_okhttp_release(OkHttpModule instance) {
    // A null from the module is rejected by checkNotNull, which throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.defaultOrderedNetworkInterceptors$daggie_okhttp_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
