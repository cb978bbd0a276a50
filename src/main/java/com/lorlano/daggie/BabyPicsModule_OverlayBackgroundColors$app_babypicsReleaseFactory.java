/*
 * Dagger factory for the overlay background colors, passing the stored module to the static method
 * on each get; that method calls the module and turns a null list into NullPointerException.
 */
package com.lorlano.daggie;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class BabyPicsModule_OverlayBackgroundColors$app_babypicsReleaseFactory implements Factory<List<Integer>> {
  private final BabyPicsModule module;

  public BabyPicsModule_OverlayBackgroundColors$app_babypicsReleaseFactory(BabyPicsModule module) {
    this.module = module;
  }

  @Override
  public List<Integer> get() {
    // Nothing is cached, so each call returns a new list of the five colors from the module.
    return overlayBackgroundColors$app_babypicsRelease(module);
  }

  public static BabyPicsModule_OverlayBackgroundColors$app_babypicsReleaseFactory create(
      BabyPicsModule module) {
    return new BabyPicsModule_OverlayBackgroundColors$app_babypicsReleaseFactory(module);
  }

  public static List<Integer> overlayBackgroundColors$app_babypicsRelease(BabyPicsModule instance) {
    return Preconditions.checkNotNull(
        instance.overlayBackgroundColors$app_babypicsRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
