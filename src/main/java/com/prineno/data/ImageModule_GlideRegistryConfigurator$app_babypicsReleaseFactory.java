/*
 * Builds the Glide registry configuration function for injection. Each get() call takes a
 * DataManager and an AssetManager from their providers and passes them, with the held ImageModule,
 * to the module's configurator method. That method returns a function that is applied to a Glide
 * Registry. The static helper wraps the module call in a null check, so a null from the module
 * throws a NullPointerException with a fixed message at injection time.
 */
package com.prineno.data;

import android.content.res.AssetManager;

import com.bumptech.glide.Registry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("all")
public final class ImageModule_GlideRegistryConfigurator$app_babypicsReleaseFactory implements Factory<Function1<Registry, Unit>> {
  private final ImageModule module;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<AssetManager> assetManagerProvider;

  public ImageModule_GlideRegistryConfigurator$app_babypicsReleaseFactory(ImageModule module,
      Provider<DataManager> dataManagerProvider, Provider<AssetManager> assetManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.assetManagerProvider = assetManagerProvider;
  }

  @Override
  public Function1<Registry, Unit> get() {
    // Nothing is cached here: every get() asks both providers again and calls the module again.
    return glideRegistryConfigurator$app_babypicsRelease(module, dataManagerProvider.get(), assetManagerProvider.get());
  }

  public static ImageModule_GlideRegistryConfigurator$app_babypicsReleaseFactory create(
      ImageModule module, Provider<DataManager> dataManagerProvider,
      Provider<AssetManager> assetManagerProvider) {
    return new ImageModule_GlideRegistryConfigurator$app_babypicsReleaseFactory(module, dataManagerProvider, assetManagerProvider);
  }

  public static Function1<Registry, Unit> glideRegistryConfigurator$app_babypicsRelease(
      ImageModule instance, DataManager dataManager, AssetManager assetManager) {
    return Preconditions.checkNotNull(instance.glideRegistryConfigurator$app_babypicsRelease(dataManager, assetManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
