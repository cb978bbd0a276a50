/*
 * Supplies a Kotlin function that takes the Application and returns Unit, built by
 * NotificationsModule from a NotificationManager. get resolves the manager from its provider and
 * hands it, with the stored module, to the static helper. The helper calls the module method and
 * rejects a null result.
 */
package com.prineno.notifications;

import android.app.Application;
import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NotificationsModule_Initializer$app_babypicsReleaseFactory implements Factory<Function1<Application, Unit>> {
  private final NotificationsModule module;

  private final Provider<NotificationManager> notificationManagerProvider;

  public NotificationsModule_Initializer$app_babypicsReleaseFactory(
      NotificationsModule module, Provider<NotificationManager> notificationManagerProvider) {
    this.module = module;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public Function1<Application, Unit> get() {
    // Calls into the module again on every get, so two calls may return different function
    // objects.
    return initializer$app_babypicsRelease(module, notificationManagerProvider.get());
  }

  public static NotificationsModule_Initializer$app_babypicsReleaseFactory create(
      NotificationsModule module, Provider<NotificationManager> notificationManagerProvider) {
    return new NotificationsModule_Initializer$app_babypicsReleaseFactory(
        module, notificationManagerProvider);
  }

  public static Function1<Application, Unit> initializer$app_babypicsRelease(
      NotificationsModule instance, NotificationManager notificationManager) {
    // Dagger's checkNotNull throws a NullPointerException with this message if the module method
    // returns null, so callers never get a null function.
    return Preconditions.checkNotNull(
        instance.initializer$app_babypicsRelease(notificationManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
