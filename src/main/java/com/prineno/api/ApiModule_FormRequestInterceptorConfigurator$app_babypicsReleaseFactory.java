/*
 * Supplies a Function1 that configures an OkHttpClient.Builder, obtained from ApiModule with a
 * Context taken from a Provider. get() reads the Context provider on every call and passes the
 * Context with the module to the static method. That method calls the module and throws a
 * NullPointerException with the given message if the result is null.
 */
package com.prineno.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.OkHttpClient;

public final class ApiModule_FormRequestInterceptorConfigurator$app_babypicsReleaseFactory implements Factory<Function1<OkHttpClient.Builder, Unit>> {
  private final ApiModule module;

  /**
   * The Context is fetched inside get(), not in the constructor, so creating this factory does not
   * need a Context yet.
   */
  private final Provider<Context> contextProvider;

  public ApiModule_FormRequestInterceptorConfigurator$app_babypicsReleaseFactory(ApiModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Function1<OkHttpClient.Builder, Unit> get() {
    return formRequestInterceptorConfigurator$app_babypicsRelease(module, contextProvider.get());
  }

  public static ApiModule_FormRequestInterceptorConfigurator$app_babypicsReleaseFactory create(
      ApiModule module, Provider<Context> contextProvider) {
    return new ApiModule_FormRequestInterceptorConfigurator$app_babypicsReleaseFactory(module, contextProvider);
  }

  public static Function1<OkHttpClient.Builder, Unit> formRequestInterceptorConfigurator$app_babypicsRelease(
      ApiModule instance, Context context) {
    return Preconditions.checkNotNull(instance.formRequestInterceptorConfigurator$app_babypicsRelease(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
