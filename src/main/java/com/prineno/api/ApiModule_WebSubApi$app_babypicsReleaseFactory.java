/*
 * Provides an Optional holding a WebSubApi that ApiModule builds from a Retrofit.Builder, unlike
 * the TotsieApi factory, which is given a finished Retrofit. The Optional reference itself must
 * not be null. If the module returns null, checkNotNull throws a NullPointerException with the
 * message shown.
 */
package com.prineno.api;

import com.lorlano.daggie.optional.Optional;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_WebSubApi$app_babypicsReleaseFactory implements Factory<Optional<WebSubApi>> {
  private final ApiModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public ApiModule_WebSubApi$app_babypicsReleaseFactory(ApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public Optional<WebSubApi> get() {
    // Each get() takes a fresh value from the builder provider before calling the module.
    return webSubApi$app_babypicsRelease(module, retrofitBuilderProvider.get());
  }

  public static ApiModule_WebSubApi$app_babypicsReleaseFactory create(ApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new ApiModule_WebSubApi$app_babypicsReleaseFactory(module, retrofitBuilderProvider);
  }

  public static Optional<WebSubApi> webSubApi$app_babypicsRelease(ApiModule instance,
      Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNull(instance.webSubApi$app_babypicsRelease(retrofitBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
