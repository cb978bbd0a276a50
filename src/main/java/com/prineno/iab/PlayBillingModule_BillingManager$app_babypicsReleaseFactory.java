/*
 * Supplies the BillingManager interface by asking a PlayBillingModule instance to turn a
 * PlayBillingManager into one. get fetches the PlayBillingManager from its provider and calls the
 * module's method through the static helper, which rejects a null result.
 */
package com.prineno.iab;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayBillingModule_BillingManager$app_babypicsReleaseFactory implements Factory<BillingManager> {
  private final PlayBillingModule module;

  private final Provider<PlayBillingManager> playBillingManagerProvider;

  public PlayBillingModule_BillingManager$app_babypicsReleaseFactory(
      PlayBillingModule module, Provider<PlayBillingManager> playBillingManagerProvider) {
    this.module = module;
    this.playBillingManagerProvider = playBillingManagerProvider;
  }

  @Override
  public BillingManager get() {
    return billingManager$app_babypicsRelease(module, playBillingManagerProvider.get());
  }

  public static PlayBillingModule_BillingManager$app_babypicsReleaseFactory create(
      PlayBillingModule module, Provider<PlayBillingManager> playBillingManagerProvider) {
    return new PlayBillingModule_BillingManager$app_babypicsReleaseFactory(
        module, playBillingManagerProvider);
  }

  public static BillingManager billingManager$app_babypicsRelease(
      PlayBillingModule instance, PlayBillingManager playBillingManager) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null, so callers of get never receive null.
    return Preconditions.checkNotNull(
        instance.billingManager$app_babypicsRelease(playBillingManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
