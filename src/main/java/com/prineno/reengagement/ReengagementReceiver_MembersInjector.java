/*
 * Writes a NotificationManager into the field of an existing ReengagementReceiver. The value comes
 * from the stored provider on each injectMembers call. The static injectNotificationManager lets a
 * caller supply the value itself.
 */
package com.prineno.reengagement;

import android.app.NotificationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReengagementReceiver_MembersInjector implements MembersInjector<ReengagementReceiver> {
  private final Provider<NotificationManager> notificationManagerProvider;

  public ReengagementReceiver_MembersInjector(
      Provider<NotificationManager> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<ReengagementReceiver> create(
      Provider<NotificationManager> notificationManagerProvider) {
    return new ReengagementReceiver_MembersInjector(notificationManagerProvider);
  }

  @Override
  public void injectMembers(ReengagementReceiver instance) {
    // A new provider call per receiver, so nothing is reused between injections here.
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  public static void injectNotificationManager(
      ReengagementReceiver instance, NotificationManager notificationManager) {
    // Direct assignment, so the receiver's field must not be private.
    instance.notificationManager = notificationManager;
  }
}
