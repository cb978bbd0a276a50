/*
 * Supplies Dagger with an application initializer, a function that takes the Application and
 * returns Unit. SubscriptionModule's receiptLoginInitializer$app_babypicsRelease method builds it
 * around a ReceiptLoginCoordinator. The factory keeps the module instance and a coordinator
 * provider, and each get call fetches a coordinator and delegates to the module's method through
 * the static helper.
 */
package com.prineno.subscriptions;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubscriptionModule_ReceiptLoginInitializer$app_babypicsReleaseFactory implements Factory<Function1<Application, Unit>> {
  private final SubscriptionModule module;

  private final Provider<ReceiptLoginCoordinator> receiptLoginCoordinatorProvider;

  public SubscriptionModule_ReceiptLoginInitializer$app_babypicsReleaseFactory(
      SubscriptionModule module,
      Provider<ReceiptLoginCoordinator> receiptLoginCoordinatorProvider) {
    this.module = module;
    this.receiptLoginCoordinatorProvider = receiptLoginCoordinatorProvider;
  }

  @Override
  public Function1<Application, Unit> get() {
    return receiptLoginInitializer$app_babypicsRelease(
        module, receiptLoginCoordinatorProvider.get());
  }

  public static SubscriptionModule_ReceiptLoginInitializer$app_babypicsReleaseFactory create(
      SubscriptionModule module,
      Provider<ReceiptLoginCoordinator> receiptLoginCoordinatorProvider) {
    return new SubscriptionModule_ReceiptLoginInitializer$app_babypicsReleaseFactory(
        module, receiptLoginCoordinatorProvider);
  }

  public static Function1<Application, Unit> receiptLoginInitializer$app_babypicsRelease(
      SubscriptionModule instance, ReceiptLoginCoordinator receiptLoginCoordinator) {
    // The module method is declared non-null, so a null result fails here with a
    // NullPointerException carrying this message instead of being handed on as an initializer.
    return Preconditions.checkNotNull(
        instance.receiptLoginInitializer$app_babypicsRelease(receiptLoginCoordinator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
