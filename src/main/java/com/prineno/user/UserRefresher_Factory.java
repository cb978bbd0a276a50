/*
 * Builds UserRefresher instances for Dagger from an Observable<Boolean> named foreground and the
 * LoginManager. get fetches both from their providers on each call and passes them to newInstance,
 * which calls the constructor.
 */
package com.prineno.user;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class UserRefresher_Factory implements Factory<UserRefresher> {
  /**
   * The Observable itself is injected rather than a current Boolean, so the refresher receives the
   * stream and not a snapshot of it.
   */
  private final Provider<Observable<Boolean>> foregroundProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public UserRefresher_Factory(
      Provider<Observable<Boolean>> foregroundProvider,
      Provider<LoginManager> loginManagerProvider) {
    this.foregroundProvider = foregroundProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public UserRefresher get() {
    return newInstance(foregroundProvider.get(), loginManagerProvider.get());
  }

  public static UserRefresher_Factory create(
      Provider<Observable<Boolean>> foregroundProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new UserRefresher_Factory(foregroundProvider, loginManagerProvider);
  }

  public static UserRefresher newInstance(
      Observable<Boolean> foreground, LoginManager loginManager) {
    return new UserRefresher(foreground, loginManager);
  }
}
