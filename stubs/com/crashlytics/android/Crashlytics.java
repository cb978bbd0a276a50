// Stand-in for Fabric Crashlytics (com.crashlytics, a retired SDK): reported exceptions go to the log only.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public static void logException(final Throwable throwable) {
        Log.w("Crashlytics", "non-fatal exception", throwable);
    }
}
