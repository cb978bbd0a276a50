/*
 * Fills the DataManager and overlay-colour list fields of an existing StickerFeedItemFragment.
 * injectMembers pulls one value from each stored provider and writes it through the matching
 * static method, which assigns the field directly.
 */
package com.prineno.stickers;

import com.prineno.data.DataManager;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class StickerFeedItemFragment_MembersInjector implements MembersInjector<StickerFeedItemFragment> {
  private final Provider<DataManager> dataManagerProvider;

  /**
   * Integer lists are common, so the OverlayBackgroundColors qualifier on the inject method marks
   * which List<Integer> binding fills this field.
   */
  private final Provider<List<Integer>> overlayBackgroundColorsProvider;

  public StickerFeedItemFragment_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<List<Integer>> overlayBackgroundColorsProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.overlayBackgroundColorsProvider = overlayBackgroundColorsProvider;
  }

  public static MembersInjector<StickerFeedItemFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<List<Integer>> overlayBackgroundColorsProvider) {
    return new StickerFeedItemFragment_MembersInjector(
        dataManagerProvider, overlayBackgroundColorsProvider);
  }

  @Override
  public void injectMembers(StickerFeedItemFragment instance) {
    injectDataManager(instance, dataManagerProvider.get());
    // Set after the data manager, so if this provider throws, the data manager is already in
    // place.
    injectOverlayBackgroundColors(instance, overlayBackgroundColorsProvider.get());
  }

  public static void injectDataManager(StickerFeedItemFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectOverlayBackgroundColors(
      StickerFeedItemFragment instance,
      @OverlayBackgroundColors List<Integer> overlayBackgroundColors) {
    // The fragment gets the list reference the provider returns, not a copy made here.
    instance.overlayBackgroundColors = overlayBackgroundColors;
  }
}
