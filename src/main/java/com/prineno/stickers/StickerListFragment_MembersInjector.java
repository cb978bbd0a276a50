/*
 * Fills the DataManager, LoginManager and overlay-colour list fields of an existing
 * StickerListFragment. injectMembers takes one value from each stored provider, in that order, and
 * passes it to the matching static inject method, which assigns the field directly. The static
 * methods also let a caller set one field without providers.
 */
package com.prineno.stickers;

import com.prineno.data.DataManager;
import com.prineno.user.LoginManager;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class StickerListFragment_MembersInjector implements MembersInjector<StickerListFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<LoginManager> loginManagerProvider;

  /**
   * The OverlayBackgroundColors qualifier on the inject method picks this binding out from any
   * other List<Integer> binding.
   */
  private final Provider<List<Integer>> overlayBackgroundColorsProvider;

  public StickerListFragment_MembersInjector(
      Provider<DataManager> dataManagerProvider, Provider<LoginManager> loginManagerProvider,
      Provider<List<Integer>> overlayBackgroundColorsProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.overlayBackgroundColorsProvider = overlayBackgroundColorsProvider;
  }

  public static MembersInjector<StickerListFragment> create(
      Provider<DataManager> dataManagerProvider, Provider<LoginManager> loginManagerProvider,
      Provider<List<Integer>> overlayBackgroundColorsProvider) {
    return new StickerListFragment_MembersInjector(
        dataManagerProvider, loginManagerProvider, overlayBackgroundColorsProvider);
  }

  @Override
  public void injectMembers(StickerListFragment instance) {
    // Fields are set one by one, so a failing provider leaves later fields unset and earlier ones
    // already assigned.
    injectDataManager(instance, dataManagerProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectOverlayBackgroundColors(instance, overlayBackgroundColorsProvider.get());
  }

  public static void injectDataManager(StickerListFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectLoginManager(StickerListFragment instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectOverlayBackgroundColors(
      StickerListFragment instance,
      @OverlayBackgroundColors List<Integer> overlayBackgroundColors) {
    // The list reference is stored as returned and is not copied, so changes made through either
    // reference show through the other.
    instance.overlayBackgroundColors = overlayBackgroundColors;
  }
}
