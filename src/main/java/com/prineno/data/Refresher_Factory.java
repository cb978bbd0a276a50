/*
 * Builds Refresher objects from four providers: an Observable of Boolean passed as foreground, a
 * DataManager, a FeedManager and a LoginManager. create stores the providers. get reads all four,
 * left to right, and passes them to newInstance, which always constructs a new Refresher.
 */
package com.prineno.data;

import com.prineno.feed.FeedManager;
import com.prineno.user.LoginManager;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class Refresher_Factory implements Factory<Refresher> {
  /**
   * The foreground value is the Observable itself, not a current Boolean. This factory passes it
   * on and never subscribes to it.
   */
  private final Provider<Observable<Boolean>> foregroundProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<FeedManager> feedManagerProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public Refresher_Factory(
      Provider<Observable<Boolean>> foregroundProvider, Provider<DataManager> dataManagerProvider,
      Provider<FeedManager> feedManagerProvider, Provider<LoginManager> loginManagerProvider) {
    this.foregroundProvider = foregroundProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.feedManagerProvider = feedManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public Refresher get() {
    // Every call asks each provider again. Two Refreshers share a DataManager or FeedManager only
    // if those providers return the same object.
    return newInstance(
        foregroundProvider.get(), dataManagerProvider.get(), feedManagerProvider.get(),
        loginManagerProvider.get());
  }

  public static Refresher_Factory create(
      Provider<Observable<Boolean>> foregroundProvider, Provider<DataManager> dataManagerProvider,
      Provider<FeedManager> feedManagerProvider, Provider<LoginManager> loginManagerProvider) {
    return new Refresher_Factory(
        foregroundProvider, dataManagerProvider, feedManagerProvider, loginManagerProvider);
  }

  public static Refresher newInstance(
      Observable<Boolean> foreground, DataManager dataManager, FeedManager feedManager,
      LoginManager loginManager) {
    return new Refresher(foreground, dataManager, feedManager, loginManager);
  }
}
