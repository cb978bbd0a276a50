/*
 * Holds an AppConfig and a Context so that AppConfig.loadAppDataInBackground can run later as a
 * BackgroundWork; its return value becomes the work's result.
 */
package com.melvolor.pics;

import android.content.Context;

import com.nanotasks.BackgroundWork;

final class AppConfigLoadAppDataWork implements BackgroundWork {

    private final AppConfig config;
    private final Context context;

    private AppConfigLoadAppDataWork(AppConfig config, Context context) {
        this.config = config;
        this.context = context;
    }

    /**
     * The config and Context are only stored here; no loading happens until doInBackground runs.
     */
    public static BackgroundWork create(AppConfig config, Context context) {
        return new AppConfigLoadAppDataWork(config, context);
    }

    @Override
    public Object doInBackground() throws Exception {
        // Passes the stored config and Context to the static loader.
        return AppConfig.loadAppDataInBackground(config, context);
    }//end of doInBackground method

}//end of class.
