/*
 * Produces a Retrofit.Builder from ApiModule, given a Moshi and an OkHttpClient that each come
 * from a Provider. Retrofit.Builder is the same type the Retrofit and WebSubApi factories in this
 * package take as input, so whatever the module sets on the builder affects what they build. If
 * the module returns null, checkNotNull throws a NullPointerException.
 */
package com.prineno.api;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_RetrofitBuilder$app_babypicsReleaseFactory implements Factory<Retrofit.Builder> {
  private final ApiModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_RetrofitBuilder$app_babypicsReleaseFactory(ApiModule module,
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Moshi is requested before OkHttpClient, and each get() fetches both again from their
    // providers.
    return retrofitBuilder$app_babypicsRelease(module, moshiProvider.get(), okHttpClientProvider.get());
  }

  public static ApiModule_RetrofitBuilder$app_babypicsReleaseFactory create(ApiModule module,
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_RetrofitBuilder$app_babypicsReleaseFactory(module, moshiProvider, okHttpClientProvider);
  }

  public static Retrofit.Builder retrofitBuilder$app_babypicsRelease(ApiModule instance,
      Moshi moshi, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.retrofitBuilder$app_babypicsRelease(moshi, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
