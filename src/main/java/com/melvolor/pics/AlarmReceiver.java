package com.melvolor.pics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the notification alarms AppConfig schedules and shows their message (and action) through
 * {@link BPService}.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        BPService.start(context, intent.getStringExtra("message"), intent.getStringExtra("action"));
    }
}
