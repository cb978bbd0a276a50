/*
 * Provides a String from ReleaseModule's provideApiUrl, calling the module on every get() with no
 * caching.
 */
package com.lorlano.daggie;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReleaseModule_ProvideApiUrlFactory implements Factory<String> {
  private final ReleaseModule module;

  public ReleaseModule_ProvideApiUrlFactory(ReleaseModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideApiUrl(module);
  }

  public static ReleaseModule_ProvideApiUrlFactory create(ReleaseModule module) {
    return new ReleaseModule_ProvideApiUrlFactory(module);
  }

  /**
   * Only null is rejected, raising NullPointerException with the fixed message; the string's
   * content is not checked.
   */
  public static String provideApiUrl(ReleaseModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApiUrl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
