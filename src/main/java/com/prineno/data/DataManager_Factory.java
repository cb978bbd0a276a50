/*
 * Builds DataManager objects from six providers, one per constructor argument. create wraps the
 * providers in a factory. Each get call then asks every provider for a value, in constructor
 * order, and passes the values to newInstance, which calls the DataManager constructor. Because
 * newInstance always uses new, each get returns a fresh DataManager. Any sharing of one instance
 * has to come from whatever wraps this factory.
 */
package com.prineno.data;

import android.content.Context;

import com.prineno.api.TotsieApi;
import com.prineno.feedback.FeedbackController;
import com.prineno.user.LoginManager;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DataManager_Factory implements Factory<DataManager> {
  /**
   * The factory holds the providers, not their values, so nothing is resolved until get runs. A
   * provider that fails at that point makes get fail too.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<TotsieApi> totsieApiProvider;

  private final Provider<FeedbackController> feedbackControllerProvider;

  public DataManager_Factory(
      Provider<Context> contextProvider, Provider<LoginManager> loginManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider,
      Provider<TotsieApi> totsieApiProvider,
      Provider<FeedbackController> feedbackControllerProvider) {
    this.contextProvider = contextProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
    this.totsieApiProvider = totsieApiProvider;
    this.feedbackControllerProvider = feedbackControllerProvider;
  }

  @Override
  public DataManager get() {
    // Java evaluates these arguments left to right, so the providers are asked in this order:
    // context, login manager, HTTP client, Moshi, API, feedback controller.
    return newInstance(
        contextProvider.get(), loginManagerProvider.get(), okHttpClientProvider.get(),
        moshiProvider.get(), totsieApiProvider.get(), feedbackControllerProvider.get());
  }

  public static DataManager_Factory create(
      Provider<Context> contextProvider, Provider<LoginManager> loginManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider,
      Provider<TotsieApi> totsieApiProvider,
      Provider<FeedbackController> feedbackControllerProvider) {
    return new DataManager_Factory(
        contextProvider, loginManagerProvider, okHttpClientProvider, moshiProvider,
        totsieApiProvider, feedbackControllerProvider);
  }

  public static DataManager newInstance(
      Context context, LoginManager loginManager, OkHttpClient okHttpClient, Moshi moshi,
      TotsieApi totsieApi, FeedbackController feedbackController) {
    return new DataManager(
        context, loginManager, okHttpClient, moshi, totsieApi, feedbackController);
  }
}
