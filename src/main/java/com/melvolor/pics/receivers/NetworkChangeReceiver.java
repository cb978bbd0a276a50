/*
 * Starts the photo upload service on every broadcast it receives, the same way the boot receiver
 * does. The intent's contents are ignored, so each delivery triggers the start call.
 */
package com.melvolor.pics.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvolor.pics.api.PhotoUploadService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetworkChangeReceiver extends BroadcastReceiver {
    private static final Logger log = LoggerFactory.getLogger(NetworkChangeReceiver.class);

    @Override
    public void onReceive(final Context context, final Intent intent) {
        PhotoUploadService.start(context);
    }
}
