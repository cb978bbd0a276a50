/*
 * Supplies a Kotlin function over the Application, built by NotificationsModule from a
 * ReengagmentAlarmScheduler. get asks the provider for a scheduler and passes it, with the stored
 * module instance, to the static helper. The helper calls the module method and throws if it
 * returns null.
 */
package com.prineno.notifications;

import android.app.Application;

import com.prineno.reengagement.ReengagmentAlarmScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NotificationsModule_ReengagmentNotificationInitializer$app_babypicsReleaseFactory implements Factory<Function1<Application, Unit>> {
  private final NotificationsModule module;

  /**
   * The scheduler is resolved only when get runs, not when this factory is built, so creating the
   * factory builds no scheduler.
   */
  private final Provider<ReengagmentAlarmScheduler> reengagmentAlarmSchedulerProvider;

  public NotificationsModule_ReengagmentNotificationInitializer$app_babypicsReleaseFactory(
      NotificationsModule module,
      Provider<ReengagmentAlarmScheduler> reengagmentAlarmSchedulerProvider) {
    this.module = module;
    this.reengagmentAlarmSchedulerProvider = reengagmentAlarmSchedulerProvider;
  }

  @Override
  public Function1<Application, Unit> get() {
    // Every get asks the module for a new function, so the result is not cached here.
    return reengagmentNotificationInitializer$app_babypicsRelease(
        module, reengagmentAlarmSchedulerProvider.get());
  }

  public static NotificationsModule_ReengagmentNotificationInitializer$app_babypicsReleaseFactory create(
      NotificationsModule module,
      Provider<ReengagmentAlarmScheduler> reengagmentAlarmSchedulerProvider) {
    return new NotificationsModule_ReengagmentNotificationInitializer$app_babypicsReleaseFactory(
        module, reengagmentAlarmSchedulerProvider);
  }

  public static Function1<Application, Unit> reengagmentNotificationInitializer$app_babypicsRelease(
      NotificationsModule instance, ReengagmentAlarmScheduler reengagmentAlarmScheduler) {
    // A null return from the module becomes a NullPointerException carrying this message, never a
    // null handed on.
    return Preconditions.checkNotNull(
        instance.reengagmentNotificationInitializer$app_babypicsRelease(reengagmentAlarmScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
