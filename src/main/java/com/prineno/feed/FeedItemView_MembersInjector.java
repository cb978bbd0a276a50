/*
 * Sets the dataManager field of an existing FeedItemView from a DataManager provider.
 * injectMembers fetches a value on each call, so each view injected gets whatever the provider
 * returns at that moment, whether that object is shared or new.
 */
package com.prineno.feed;

import com.prineno.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedItemView_MembersInjector implements MembersInjector<FeedItemView> {
  private final Provider<DataManager> dataManagerProvider;

  public FeedItemView_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<FeedItemView> create(Provider<DataManager> dataManagerProvider) {
    return new FeedItemView_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(FeedItemView instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(FeedItemView instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
