/*
 * Sets each activity to portrait as it resumes. On an emulator that reports a tablet, reverse
 * portrait is used instead.
 */
package com.melvolor.pics.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.melvolor.pics.simple.SimpleActivityLifecycleCallbacks;

public class ScreenOrientationLocker extends SimpleActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
        if (DeviceUtils.isEmulator() && DeviceUtils.isTablet(activity)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
