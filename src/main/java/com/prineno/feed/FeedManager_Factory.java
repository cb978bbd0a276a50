/*
 * Builds FeedManager objects from providers of a Context, a LoginManager, a Moshi and a TotsieApi.
 * get reads the four providers left to right and passes the values to newInstance, which calls the
 * FeedManager constructor, so every get makes a new FeedManager. newInstance can also be called
 * directly with ready values, bypassing the providers.
 */
package com.prineno.feed;

import android.content.Context;

import com.prineno.api.TotsieApi;
import com.prineno.user.LoginManager;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedManager_Factory implements Factory<FeedManager> {
  private final Provider<Context> contextProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<TotsieApi> totsieApiProvider;

  public FeedManager_Factory(
      Provider<Context> contextProvider, Provider<LoginManager> loginManagerProvider,
      Provider<Moshi> moshiProvider, Provider<TotsieApi> totsieApiProvider) {
    this.contextProvider = contextProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.moshiProvider = moshiProvider;
    this.totsieApiProvider = totsieApiProvider;
  }

  @Override
  public FeedManager get() {
    // All arguments are evaluated before the constructor runs. If any provider throws, the
    // providers after it are never asked and no FeedManager is built.
    return newInstance(
        contextProvider.get(), loginManagerProvider.get(), moshiProvider.get(),
        totsieApiProvider.get());
  }

  public static FeedManager_Factory create(
      Provider<Context> contextProvider, Provider<LoginManager> loginManagerProvider,
      Provider<Moshi> moshiProvider, Provider<TotsieApi> totsieApiProvider) {
    return new FeedManager_Factory(
        contextProvider, loginManagerProvider, moshiProvider, totsieApiProvider);
  }

  public static FeedManager newInstance(
      Context context, LoginManager loginManager, Moshi moshi, TotsieApi totsieApi) {
    return new FeedManager(context, loginManager, moshi, totsieApi);
  }
}
