/*
 * Yields the TotsieApi from ApiModule, given a Retrofit taken from a Provider. That is the same
 * type the Retrofit factory produces. get() delegates to the static method, which calls the module
 * and rejects a null result with a NullPointerException.
 */
package com.prineno.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_TotsieApi$app_babypicsReleaseFactory implements Factory<TotsieApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_TotsieApi$app_babypicsReleaseFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TotsieApi get() {
    // The Retrofit is fetched only when get() runs, not when the factory is constructed.
    return totsieApi$app_babypicsRelease(module, retrofitProvider.get());
  }

  public static ApiModule_TotsieApi$app_babypicsReleaseFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_TotsieApi$app_babypicsReleaseFactory(module, retrofitProvider);
  }

  public static TotsieApi totsieApi$app_babypicsRelease(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.totsieApi$app_babypicsRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
