/*
 * Hands a Dagger graph the module's set of ordered OkHttpClient builder configurators, each a
 * function that takes an OkHttpClient.Builder and returns Unit, wrapped in Ordered. get() goes
 * through the static delegate on the stored module. The class keeps no cached set, so the module
 * method runs on each request.
 */
package com.lorlano.daggie.okhttp;

import com.lorlano.daggie.Ordered;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.OkHttpClient;

public final class OkHttpModule_DefaultOrderedOkHttpClientBuilderConfigurators$daggie_okhttp_releaseFactory implements Factory<Set<Ordered<Function1<OkHttpClient.Builder, Unit>>>> {
  private final OkHttpModule module;

  public OkHttpModule_DefaultOrderedOkHttpClientBuilderConfigurators$daggie_okhttp_releaseFactory(OkHttpModule module) {
    this.module = module;
  }

  @Override
  public Set<Ordered<Function1<OkHttpClient.Builder, Unit>>> get() {
    return defaultOrderedOkHttpClientBuilderConfigurators$daggie_okhttp_release(module);
  }

  public static OkHttpModule_DefaultOrderedOkHttpClientBuilderConfigurators$daggie_okhttp_releaseFactory create(OkHttpModule module) {
    return new OkHttpModule_DefaultOrderedOkHttpClientBuilderConfigurators$daggie_okhttp_releaseFactory(module);
  }

  public static Set<Ordered<Function1<OkHttpClient.Builder, Unit>>> defaultOrderedOkHttpClientBuilderConfigurators$daggie_okhttp_release(OkHttpModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // consumers never see a null set.
    return Preconditions.checkNotNull(instance.defaultOrderedOkHttpClientBuilderConfigurators$daggie_okhttp_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
