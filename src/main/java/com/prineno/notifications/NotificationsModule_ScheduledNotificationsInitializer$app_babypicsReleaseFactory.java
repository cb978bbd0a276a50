/*
 * Supplies a Kotlin function over the Application, built by NotificationsModule from a
 * PackagedAlarmScheduler. get resolves the scheduler from its provider and passes it, with the
 * stored module, to the static helper. The helper calls the module method and throws if the result
 * is null.
 */
package com.prineno.notifications;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NotificationsModule_ScheduledNotificationsInitializer$app_babypicsReleaseFactory implements Factory<Function1<Application, Unit>> {
  private final NotificationsModule module;

  /**
   * Queried once per get call. Whether each call receives the same scheduler depends on how that
   * provider is bound.
   */
  private final Provider<PackagedAlarmScheduler> packagedAlarmSchedulerProvider;

  public NotificationsModule_ScheduledNotificationsInitializer$app_babypicsReleaseFactory(
      NotificationsModule module, Provider<PackagedAlarmScheduler> packagedAlarmSchedulerProvider) {
    this.module = module;
    this.packagedAlarmSchedulerProvider = packagedAlarmSchedulerProvider;
  }

  @Override
  public Function1<Application, Unit> get() {
    // Nothing is cached here, so each get runs the module method again.
    return scheduledNotificationsInitializer$app_babypicsRelease(
        module, packagedAlarmSchedulerProvider.get());
  }

  public static NotificationsModule_ScheduledNotificationsInitializer$app_babypicsReleaseFactory create(
      NotificationsModule module, Provider<PackagedAlarmScheduler> packagedAlarmSchedulerProvider) {
    return new NotificationsModule_ScheduledNotificationsInitializer$app_babypicsReleaseFactory(
        module, packagedAlarmSchedulerProvider);
  }

  public static Function1<Application, Unit> scheduledNotificationsInitializer$app_babypicsRelease(
      NotificationsModule instance, PackagedAlarmScheduler packagedAlarmScheduler) {
    // A null from the module turns into a NullPointerException with this message, so a non-null
    // function is guaranteed to the caller.
    return Preconditions.checkNotNull(
        instance.scheduledNotificationsInitializer$app_babypicsRelease(packagedAlarmScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
