/*
 * Fills the InputMethodManager, DataManager and LoginManager fields of an existing
 * StickerCategoryListFragment. injectMembers takes one value from each stored provider, in that
 * order, and passes it to the matching static inject method, which writes the field directly.
 * Those static methods can also set one field alone with a value of the caller's choosing.
 */
package com.prineno.stickers;

import android.view.inputmethod.InputMethodManager;

import com.prineno.data.DataManager;
import com.prineno.user.LoginManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StickerCategoryListFragment_MembersInjector implements MembersInjector<StickerCategoryListFragment> {
  /**
   * Asked for a value on each injectMembers call, not once when the injector is built.
   */
  private final Provider<InputMethodManager> inputMethodManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public StickerCategoryListFragment_MembersInjector(
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<DataManager> dataManagerProvider, Provider<LoginManager> loginManagerProvider) {
    this.inputMethodManagerProvider = inputMethodManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<StickerCategoryListFragment> create(
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<DataManager> dataManagerProvider, Provider<LoginManager> loginManagerProvider) {
    return new StickerCategoryListFragment_MembersInjector(
        inputMethodManagerProvider, dataManagerProvider, loginManagerProvider);
  }

  @Override
  public void injectMembers(StickerCategoryListFragment instance) {
    // If a provider throws, fields set on earlier lines stay set and later fields keep their
    // previous values.
    injectInputMethodManager(instance, inputMethodManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
  }

  public static void injectInputMethodManager(
      StickerCategoryListFragment instance, InputMethodManager inputMethodManager) {
    // Direct field write, so the fragment must keep this field non-private and in this package.
    instance.inputMethodManager = inputMethodManager;
  }

  public static void injectDataManager(
      StickerCategoryListFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectLoginManager(
      StickerCategoryListFragment instance, LoginManager loginManager) {
    // A null from the login manager provider would be stored without any check.
    instance.loginManager = loginManager;
  }
}
