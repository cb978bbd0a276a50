/*
 * Writes a NotificationManager into the field of an existing PackagedAlarmReceiver. injectMembers
 * takes a value from the stored provider on each call. The static injectNotificationManager lets a
 * caller set the field with a value of its own.
 */
package com.prineno.notifications;

import android.app.NotificationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PackagedAlarmReceiver_MembersInjector implements MembersInjector<PackagedAlarmReceiver> {
  private final Provider<NotificationManager> notificationManagerProvider;

  public PackagedAlarmReceiver_MembersInjector(
      Provider<NotificationManager> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<PackagedAlarmReceiver> create(
      Provider<NotificationManager> notificationManagerProvider) {
    return new PackagedAlarmReceiver_MembersInjector(notificationManagerProvider);
  }

  @Override
  public void injectMembers(PackagedAlarmReceiver instance) {
    // The provider is asked again for every receiver injected, so nothing from a previous call is
    // reused here.
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  public static void injectNotificationManager(
      PackagedAlarmReceiver instance, NotificationManager notificationManager) {
    // Assigns the field directly, so the receiver must keep it non-private and in this package.
    instance.notificationManager = notificationManager;
  }
}
