/*
 * Provides one Function1<Registry, Unit> configurator that GlideModule builds from an
 * OkHttpClient. Each get() pulls a client from clientProvider and hands it to the module method,
 * so the client exists before the configurator does.
 */
package com.lorlano.daggie.glide;

import com.bumptech.glide.Registry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.OkHttpClient;

public final class GlideModule_RegistryConfigurator$daggie_glide_releaseFactory implements Factory<Function1<Registry, Unit>> {
  private final GlideModule module;

  private final Provider<OkHttpClient> clientProvider;

  public GlideModule_RegistryConfigurator$daggie_glide_releaseFactory(GlideModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Function1<Registry, Unit> get() {
    // This is a new module call per get(); whether two configurators share one client depends on
    // what clientProvider returns.
    return registryConfigurator$daggie_glide_release(module, clientProvider.get());
  }

  public static GlideModule_RegistryConfigurator$daggie_glide_releaseFactory create(GlideModule module, Provider<OkHttpClient> clientProvider) {
    return new GlideModule_RegistryConfigurator$daggie_glide_releaseFactory(module, clientProvider);
  }

  /**
   * A null configurator from the module raises NullPointerException with the fixed message.
   */
  public static Function1<Registry, Unit> registryConfigurator$daggie_glide_release(GlideModule instance, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.registryConfigurator$daggie_glide_release(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
