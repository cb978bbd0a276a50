/*
 * Posts and clears one app notification from a started service. The static start, clear and stop
 * helpers send intents. Each start reaches onStartCommand, which either cancels the notification
 * or posts one that opens the app's launch activity with the given action. The service is sticky
 * and cancels its notification when it is destroyed.
 */
package com.melvolor.pics;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import lombok.NonNull;

public class BPService extends Service {

    private static final String CANCEL_NOTIFICATIONS = "cancelNotifications";
    /**
     * Fixed across restarts of the process. Every notify and cancel call uses this one ID, so at most
     * one notification is shown.
     */
    private static final int NOTIFICATION_ID = 1;

    @Nullable private NotificationManager mNotificationManager;
    @Nullable private Intent mLaunchIntent;

    /**
     * A null message or action is allowed, but a null or empty message posts nothing.
     */
    public static void start(@NonNull Context context, @Nullable String message, @Nullable String action) {
        if (context == null) throw new NullPointerException("context");

        Intent intent = new Intent(context, BPService.class);
        intent.putExtra("message", message);
        intent.putExtra("action", action);
        context.startService(intent);
    }

    /**
     * Goes through the same onStartCommand path, with CANCEL_NOTIFICATIONS set so that nothing new
     * is posted.
     */
    public static void clear(@NonNull Context context) {
        if (context == null) throw new NullPointerException("context");

        Intent intent = new Intent(context, BPService.class);
        intent.putExtra(CANCEL_NOTIFICATIONS, true);
        context.startService(intent);
    }

    /**
     * Stopping the service triggers onDestroy, which removes any shown notification.
     */
    public static void stop(@NonNull Context context) {
        if (context == null) throw new NullPointerException("context");

        Intent intent = new Intent(context, BPService.class);
        context.stopService(intent);
    }

    @Override
    public void onCreate() {
        // The launch intent is looked up once per service instance, and each notification gets a
        // copy of it so that added extras don't pile up on the shared one.
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        PackageManager pm = getApplicationContext().getPackageManager();
        mLaunchIntent = pm.getLaunchIntentForPackage(getPackageName());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        updateNotification(intent);
        // With START_STICKY the system may recreate the service and call this with a null intent,
        // which updateNotification ignores.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        cancelNotifications();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void updateNotification(Intent intent) {
        if (intent == null) return;

        boolean cancelNotifications = intent.getBooleanExtra(CANCEL_NOTIFICATIONS, false);
        // An explicit clear and notifications turned off in the settings (AppConfig's
        // "show_notifications" preference) both cancel the current notification and post nothing.
        if (cancelNotifications
                || !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("show_notifications", true)) {
            cancelNotifications();
            return;
        }

        Intent launchIntent = new Intent(mLaunchIntent);
        String action = intent.getStringExtra("action");
        if (action != null) launchIntent.putExtra("action", action);

        // A fixed request code with FLAG_UPDATE_CURRENT reuses the same PendingIntent and replaces
        // its extras, so a tap delivers the latest action.
        final int requestCode = 0;
        PendingIntent contentIntent = PendingIntent.getActivity(this, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        String message = intent.getStringExtra("message");
        // An empty message leaves any current notification in place.
        if (!TextUtils.isEmpty(message) && mNotificationManager != null) {

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            // Auto-cancel removes the notification when it is tapped.
            builder
                    .setSmallIcon(R.drawable.notif_icon)
                    .setContentIntent(contentIntent)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText(message)
                    .setTicker(message)
                    .setAutoCancel(true);

            mNotificationManager.notify(NOTIFICATION_ID, builder.build());
        }
    }

    private void cancelNotifications() {
        if (mNotificationManager != null) {
            mNotificationManager.cancel(NOTIFICATION_ID);
        }
    }
}
