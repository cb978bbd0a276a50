/*
 * Runs the base BLApplication startup, then initializes the OneSignal push SDK and the Facebook
 * SDK and turns on Facebook app-event logging.
 */
package com.melvolor.babypics;

import com.melvolor.pics.BLApplication;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.onesignal.OneSignal;

public class BabyPicsApplication extends BLApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        OneSignal.startInit(this).init();
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);
    }
}
