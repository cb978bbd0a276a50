/*
 * Fills the injectable fields of an EditorFragment. Each of the seven providers is kept from
 * construction, and injectMembers fetches one value from each and assigns it through a matching
 * static inject method. The static methods can also be called on their own to set a single field.
 * No step checks for null, so a provider that returns null leaves that field null.
 */
package com.prineno.editor;

import android.view.inputmethod.InputMethodManager;

import com.prineno.cloudupload.CloudUploadManager;
import com.prineno.config.ColorWheel;
import com.prineno.config.Filters;
import com.prineno.config.Fonts;
import com.prineno.data.DataManager;
import com.prineno.user.LoginManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class EditorFragment_MembersInjector implements MembersInjector<EditorFragment> {
  /**
   * All provider fields are final and set once; none is resolved until injectMembers runs.
   */
  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<InputMethodManager> inputMethodManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CloudUploadManager> cloudUploadManagerProvider;

  private final Provider<ColorWheel> colorWheelProvider;

  private final Provider<Fonts> fontsProvider;

  private final Provider<Filters> filtersProvider;

  public EditorFragment_MembersInjector(Provider<LoginManager> loginManagerProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CloudUploadManager> cloudUploadManagerProvider,
      Provider<ColorWheel> colorWheelProvider, Provider<Fonts> fontsProvider,
      Provider<Filters> filtersProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.cloudUploadManagerProvider = cloudUploadManagerProvider;
    this.colorWheelProvider = colorWheelProvider;
    this.fontsProvider = fontsProvider;
    this.filtersProvider = filtersProvider;
  }

  /**
   * Arguments are forwarded in the constructor's parameter order; because every provider type
   * differs, a mismatched order fails to compile.
   */
  public static MembersInjector<EditorFragment> create(Provider<LoginManager> loginManagerProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CloudUploadManager> cloudUploadManagerProvider,
      Provider<ColorWheel> colorWheelProvider, Provider<Fonts> fontsProvider,
      Provider<Filters> filtersProvider) {
    return new EditorFragment_MembersInjector(loginManagerProvider, inputMethodManagerProvider, dataManagerProvider, cloudUploadManagerProvider, colorWheelProvider, fontsProvider, filtersProvider);
  }

  @Override
  public void injectMembers(EditorFragment instance) {
    // Providers are queried in a fixed order, with one get() each, every time this method runs, so
    // injecting twice overwrites every field with whatever the providers return at that point.
    injectLoginManager(instance, loginManagerProvider.get());
    injectInputMethodManager(instance, inputMethodManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectCloudUploadManager(instance, cloudUploadManagerProvider.get());
    injectColorWheel(instance, colorWheelProvider.get());
    injectFonts(instance, fontsProvider.get());
    injectFilters(instance, filtersProvider.get());
  }

  /**
   * Writes the fragment field directly, so these fields must not be made private in EditorFragment
   * or this class stops compiling.
   */
  public static void injectLoginManager(EditorFragment instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectInputMethodManager(EditorFragment instance,
      InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  public static void injectDataManager(EditorFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectCloudUploadManager(EditorFragment instance,
      CloudUploadManager cloudUploadManager) {
    instance.cloudUploadManager = cloudUploadManager;
  }

  public static void injectColorWheel(EditorFragment instance, ColorWheel colorWheel) {
    instance.colorWheel = colorWheel;
  }

  public static void injectFonts(EditorFragment instance, Fonts fonts) {
    instance.fonts = fonts;
  }

  public static void injectFilters(EditorFragment instance, Filters filters) {
    // This is the last field set; when injectMembers returns, all seven fields hold provider
    // values.
    instance.filters = filters;
  }
}
