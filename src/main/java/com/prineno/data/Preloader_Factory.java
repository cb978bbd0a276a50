/*
 * Builds Preloader objects from a context provider, a DataManager provider and a LoginManager
 * provider. get asks each provider for its value and hands the three values to newInstance, which
 * calls the Preloader constructor, so each call yields a new Preloader.
 */
package com.prineno.data;

import android.content.Context;

import com.prineno.user.LoginManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Preloader_Factory implements Factory<Preloader> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public Preloader_Factory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider,
      Provider<LoginManager> loginManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public Preloader get() {
    // The DataManager comes from its own provider. Whether it is the same object that other
    // classes receive depends on how that provider is bound.
    return newInstance(
        contextProvider.get(), dataManagerProvider.get(), loginManagerProvider.get());
  }

  public static Preloader_Factory create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new Preloader_Factory(contextProvider, dataManagerProvider, loginManagerProvider);
  }

  public static Preloader newInstance(
      Context context, DataManager dataManager, LoginManager loginManager) {
    return new Preloader(context, dataManager, loginManager);
  }
}
