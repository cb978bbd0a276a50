/*
 * Supplies the List of Sku values for injection by calling BillingModule with no arguments and
 * rejecting a null list.
 */
package com.quarivia.billing;

import com.prineno.iab.Sku;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class BillingModule_Skus$app_babypicsReleaseFactory implements Factory<List<Sku>> {
  private final BillingModule module;

  public BillingModule_Skus$app_babypicsReleaseFactory(BillingModule module) {
    this.module = module;
  }

  @Override
  public List<Sku> get() {
    return skus$app_babypicsRelease(module);
  }

  public static BillingModule_Skus$app_babypicsReleaseFactory create(BillingModule module) {
    return new BillingModule_Skus$app_babypicsReleaseFactory(module);
  }

  public static List<Sku> skus$app_babypicsRelease(BillingModule instance) {
    // Only null is refused; an empty list passes unchanged, and the list is returned as the module
    // gives it, with no copy made here.
    return Preconditions.checkNotNull(
        instance.skus$app_babypicsRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
