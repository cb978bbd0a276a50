/*
 * Supplies a SettingsTourItem by calling the held BabyPicsModule on each get(); nothing is cached,
 * so each call reaches the module method again.
 */
package com.lorlano.daggie;

import com.prineno.settings.SettingsTourItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BabyPicsModule_SettingsTourItem$app_babypicsReleaseFactory implements Factory<SettingsTourItem> {
  private final BabyPicsModule module;

  public BabyPicsModule_SettingsTourItem$app_babypicsReleaseFactory(BabyPicsModule module) {
    this.module = module;
  }

  @Override
  public SettingsTourItem get() {
    return settingsTourItem$app_babypicsRelease(module);
  }

  public static BabyPicsModule_SettingsTourItem$app_babypicsReleaseFactory create(
      BabyPicsModule module) {
    return new BabyPicsModule_SettingsTourItem$app_babypicsReleaseFactory(module);
  }

  /**
   * Usable without a factory instance; a null from the module method becomes a
   * NullPointerException with the fixed message below.
   */
  public static SettingsTourItem settingsTourItem$app_babypicsRelease(BabyPicsModule instance) {
    return Preconditions.checkNotNull(
        instance.settingsTourItem$app_babypicsRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
