/*
 * Builds the Retrofit instance from ApiModule using an API URL string and a Retrofit.Builder, each
 * fetched from its own Provider. get() reads the URL provider first and then the builder provider,
 * and passes both to the static method. That method calls the module and throws a
 * NullPointerException if the module returns null.
 */
package com.prineno.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_Retrofit$app_babypicsReleaseFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<String> apiUrlProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public ApiModule_Retrofit$app_babypicsReleaseFactory(ApiModule module,
      Provider<String> apiUrlProvider, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.apiUrlProvider = apiUrlProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public Retrofit get() {
    // This factory holds no cached Retrofit, so each get() asks both providers and the module
    // again.
    return retrofit$app_babypicsRelease(module, apiUrlProvider.get(), retrofitBuilderProvider.get());
  }

  public static ApiModule_Retrofit$app_babypicsReleaseFactory create(ApiModule module,
      Provider<String> apiUrlProvider, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new ApiModule_Retrofit$app_babypicsReleaseFactory(module, apiUrlProvider, retrofitBuilderProvider);
  }

  public static Retrofit retrofit$app_babypicsRelease(ApiModule instance, String apiUrl,
      Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNull(instance.retrofit$app_babypicsRelease(apiUrl, retrofitBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
