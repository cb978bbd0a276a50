/*
 * Builds ReengagmentAlarmScheduler objects from five providers: a Context, the alarm and
 * notification services, a LoginManager, and an Observable of Boolean values bound as
 * foregrounded. get pulls one value from each provider and passes them to newInstance, which runs
 * the constructor. The factory keeps no scheduler, so every get returns a new instance.
 */
package com.prineno.reengagement;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;

import com.prineno.user.LoginManager;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class ReengagmentAlarmScheduler_Factory implements Factory<ReengagmentAlarmScheduler> {
  private final Provider<Context> contextProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<LoginManager> loginManagerProvider;

  /**
   * Passed through unchanged. The meaning of its Boolean values is decided where it is bound.
   */
  private final Provider<Observable<Boolean>> foregroundedProvider;

  public ReengagmentAlarmScheduler_Factory(
      Provider<Context> contextProvider, Provider<AlarmManager> alarmManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<Observable<Boolean>> foregroundedProvider) {
    this.contextProvider = contextProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.foregroundedProvider = foregroundedProvider;
  }

  @Override
  public ReengagmentAlarmScheduler get() {
    // The argument order must match newInstance and the constructor. Each parameter type differs,
    // so a swapped argument fails to compile.
    return newInstance(
        contextProvider.get(), alarmManagerProvider.get(), notificationManagerProvider.get(),
        loginManagerProvider.get(), foregroundedProvider.get());
  }

  public static ReengagmentAlarmScheduler_Factory create(
      Provider<Context> contextProvider, Provider<AlarmManager> alarmManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<Observable<Boolean>> foregroundedProvider) {
    return new ReengagmentAlarmScheduler_Factory(
        contextProvider, alarmManagerProvider, notificationManagerProvider, loginManagerProvider,
        foregroundedProvider);
  }

  /**
   * Public so a caller holding the five values can construct the scheduler directly, with no
   * providers involved.
   */
  public static ReengagmentAlarmScheduler newInstance(
      Context context, AlarmManager alarmManager, NotificationManager notificationManager,
      LoginManager loginManager, Observable<Boolean> foregrounded) {
    return new ReengagmentAlarmScheduler(
        context, alarmManager, notificationManager, loginManager, foregrounded);
  }
}
