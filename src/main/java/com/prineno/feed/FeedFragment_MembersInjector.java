/*
 * Fills three fields of an existing FeedFragment: its feed manager, login manager and feed header
 * item, each from its own provider. injectMembers fetches and assigns them in that order, using
 * one static helper per field. The helpers can also be called alone, with a ready value, to set a
 * single field. Until injection runs, all three fields keep whatever values they held before.
 */
package com.prineno.feed;

import com.prineno.user.LoginManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  private final Provider<FeedManager> feedManagerProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<FeedHeaderItem> feedHeaderItemProvider;

  public FeedFragment_MembersInjector(
      Provider<FeedManager> feedManagerProvider, Provider<LoginManager> loginManagerProvider,
      Provider<FeedHeaderItem> feedHeaderItemProvider) {
    this.feedManagerProvider = feedManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.feedHeaderItemProvider = feedHeaderItemProvider;
  }

  public static MembersInjector<FeedFragment> create(
      Provider<FeedManager> feedManagerProvider, Provider<LoginManager> loginManagerProvider,
      Provider<FeedHeaderItem> feedHeaderItemProvider) {
    return new FeedFragment_MembersInjector(
        feedManagerProvider, loginManagerProvider, feedHeaderItemProvider);
  }

  @Override
  public void injectMembers(FeedFragment instance) {
    // The three assignments are independent of each other. If a provider throws, the fields after
    // it are left unassigned, while the fields before it are already set.
    injectFeedManager(instance, feedManagerProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectFeedHeaderItem(instance, feedHeaderItemProvider.get());
  }

  public static void injectFeedManager(FeedFragment instance, FeedManager feedManager) {
    instance.feedManager = feedManager;
  }

  public static void injectLoginManager(FeedFragment instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectFeedHeaderItem(FeedFragment instance, FeedHeaderItem feedHeaderItem) {
    instance.feedHeaderItem = feedHeaderItem;
  }
}
