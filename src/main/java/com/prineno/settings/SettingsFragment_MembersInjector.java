/*
 * Fills the Settings, LoginManager, FeedbackController and SettingsTourItem fields of an existing
 * SettingsFragment. Each injectMembers call pulls one value from each stored provider in that
 * order and hands it to the matching static method, which assigns the field directly. Those static
 * methods also let a caller set a single field without providers.
 */
package com.prineno.settings;

import com.prineno.feedback.FeedbackController;
import com.prineno.user.LoginManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<Settings> settingsProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<FeedbackController> feedbackControllerProvider;

  /**
   * Queried once per injected fragment. Whether fragments share one tour item depends on the
   * provider's binding.
   */
  private final Provider<SettingsTourItem> settingsTourItemProvider;

  public SettingsFragment_MembersInjector(
      Provider<Settings> settingsProvider, Provider<LoginManager> loginManagerProvider,
      Provider<FeedbackController> feedbackControllerProvider,
      Provider<SettingsTourItem> settingsTourItemProvider) {
    this.settingsProvider = settingsProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.feedbackControllerProvider = feedbackControllerProvider;
    this.settingsTourItemProvider = settingsTourItemProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<Settings> settingsProvider, Provider<LoginManager> loginManagerProvider,
      Provider<FeedbackController> feedbackControllerProvider,
      Provider<SettingsTourItem> settingsTourItemProvider) {
    return new SettingsFragment_MembersInjector(
        settingsProvider, loginManagerProvider, feedbackControllerProvider,
        settingsTourItemProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Fields are filled in order, so a provider that throws leaves the earlier fields set and the
    // later ones untouched.
    injectSettings(instance, settingsProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectFeedbackController(instance, feedbackControllerProvider.get());
    injectSettingsTourItem(instance, settingsTourItemProvider.get());
  }

  public static void injectSettings(SettingsFragment instance, Settings settings) {
    // A direct field write with no null check. The fragment field must be non-private and in this
    // package.
    instance.settings = settings;
  }

  public static void injectLoginManager(SettingsFragment instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectFeedbackController(
      SettingsFragment instance, FeedbackController feedbackController) {
    instance.feedbackController = feedbackController;
  }

  public static void injectSettingsTourItem(
      SettingsFragment instance, SettingsTourItem settingsTourItem) {
    // Last field set, so it is assigned only after the other three providers have succeeded.
    instance.settingsTourItem = settingsTourItem;
  }
}
