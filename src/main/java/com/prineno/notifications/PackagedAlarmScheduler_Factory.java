/*
 * Builds PackagedAlarmScheduler objects from five providers: a Context, the alarm, notification
 * and telephony services, and an Observable of Boolean values bound as foregrounded. get pulls one
 * value from each provider and passes them to newInstance, which runs the constructor. The factory
 * holds no scheduler itself, so each get returns a new one.
 */
package com.prineno.notifications;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class PackagedAlarmScheduler_Factory implements Factory<PackagedAlarmScheduler> {
  private final Provider<Context> contextProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  /**
   * The Boolean stream is passed on as it is. What its values mean is up to whoever binds it.
   */
  private final Provider<Observable<Boolean>> foregroundedProvider;

  public PackagedAlarmScheduler_Factory(
      Provider<Context> contextProvider, Provider<AlarmManager> alarmManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<Observable<Boolean>> foregroundedProvider) {
    this.contextProvider = contextProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.foregroundedProvider = foregroundedProvider;
  }

  @Override
  public PackagedAlarmScheduler get() {
    // The argument order must match newInstance and the constructor. All five types differ, so a
    // swap shows up as a compile error and not as a silent mix-up.
    return newInstance(
        contextProvider.get(), alarmManagerProvider.get(), notificationManagerProvider.get(),
        telephonyManagerProvider.get(), foregroundedProvider.get());
  }

  public static PackagedAlarmScheduler_Factory create(
      Provider<Context> contextProvider, Provider<AlarmManager> alarmManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<Observable<Boolean>> foregroundedProvider) {
    return new PackagedAlarmScheduler_Factory(
        contextProvider, alarmManagerProvider, notificationManagerProvider,
        telephonyManagerProvider, foregroundedProvider);
  }

  /**
   * Public so a caller that already holds the five values can build a scheduler without wrapping
   * them in providers.
   */
  public static PackagedAlarmScheduler newInstance(
      Context context, AlarmManager alarmManager, NotificationManager notificationManager,
      TelephonyManager telephonyManager, Observable<Boolean> foregrounded) {
    return new PackagedAlarmScheduler(
        context, alarmManager, notificationManager, telephonyManager, foregrounded);
  }
}
