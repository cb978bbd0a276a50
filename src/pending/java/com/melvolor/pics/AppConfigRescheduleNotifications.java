/*
 * Wraps a Context so that AppConfig.rescheduleNotificationsInBackground can run as a
 * BackgroundWork; its result is passed back unchanged.
 */
package com.melvolor.pics;

import android.content.Context;

import com.nanotasks.BackgroundWork;

final class AppConfigRescheduleNotifications implements BackgroundWork {

    private final Context context;

    private AppConfigRescheduleNotifications(Context context) {
        this.context = context;
    }

    /**
     * Gives a new instance on each call, each holding the given Context.
     */
    public static BackgroundWork create(Context context) {
        return new AppConfigRescheduleNotifications(context);
    }

    @Override
    public Object doInBackground() throws Exception {
        // Uses the Context stored when the instance was made.
        return AppConfig.rescheduleNotificationsInBackground(context);
    }//end of doInBackground method

}//end of class.
