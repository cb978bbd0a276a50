/*
 * Hands a Dagger graph the module's plain set of OkHttp interceptors, without Ordered wrappers.
 * Each get() calls the module through the static delegate, since only the module is stored.
 */
package com.lorlano.daggie.okhttp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import okhttp3.Interceptor;

public final class OkHttpModule_DefaultUnorderedInterceptors$daggie_okhttp_releaseFactory implements Factory<Set<Interceptor>> {
  private final OkHttpModule module;

  public OkHttpModule_DefaultUnorderedInterceptors$daggie_okhttp_releaseFactory(OkHttpModule module) {
    this.module = module;
  }

  @Override
  public Set<Interceptor> get() {
    return defaultUnorderedInterceptors$daggie_okhttp_release(module);
  }

  public static OkHttpModule_DefaultUnorderedInterceptors$daggie_okhttp_releaseFactory create(OkHttpModule module) {
    return new OkHttpModule_DefaultUnorderedInterceptors$daggie_okhttp_releaseFactory(module);
  }

  public static Set<Interceptor> defaultUnorderedInterceptors$daggie_okhttp_release(OkHttpModule instance) {
    // checkNotNull converts a null return from the module into a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(instance.defaultUnorderedInterceptors$daggie_okhttp_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
