/*
 * Dagger factory that yields the feed header item: each get hands the stored module to the static
 * method, which calls the module's provider and fails with NullPointerException on a null result.
 */
package com.lorlano.daggie;

import com.prineno.feed.FeedHeaderItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BabyPicsModule_FeedHeaderItem$app_babypicsReleaseFactory implements Factory<FeedHeaderItem> {
  private final BabyPicsModule module;

  public BabyPicsModule_FeedHeaderItem$app_babypicsReleaseFactory(BabyPicsModule module) {
    this.module = module;
  }

  @Override
  public FeedHeaderItem get() {
    // Nothing is cached, so each call builds a new FeedHeaderItem.
    return feedHeaderItem$app_babypicsRelease(module);
  }

  public static BabyPicsModule_FeedHeaderItem$app_babypicsReleaseFactory create(
      BabyPicsModule module) {
    return new BabyPicsModule_FeedHeaderItem$app_babypicsReleaseFactory(module);
  }

  public static FeedHeaderItem feedHeaderItem$app_babypicsRelease(BabyPicsModule instance) {
    return Preconditions.checkNotNull(
        instance.feedHeaderItem$app_babypicsRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
