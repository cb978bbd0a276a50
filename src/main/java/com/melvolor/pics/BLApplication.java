/*
 * Sets up the application object in every process it runs in. It stores the instance and whether
 * this is the main process before onCreate runs. Local config and screen-orientation locking then
 * load only in the main process. Crash reporting and ANR watching start in every process.
 */
package com.melvolor.pics;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;

import com.melvolor.pics.util.ProcessUtils;
import com.melvolor.pics.util.ScreenOrientationLocker;
import com.crashlytics.android.Crashlytics;
import com.github.anrwatchdog.ANRWatchDog;
import com.squareup.otto.Bus;

import io.fabric.sdk.android.Fabric;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BLApplication extends MultiDexApplication {

    private static final Logger log = LoggerFactory.getLogger(BLApplication.class);

    public static final Bus BUS = new Bus();
    public static final boolean DEBUG_ODS = false;
    public static final boolean DEBUG_VIEWS = false;
    public static final boolean CRASHLYTICS_ENABLED = true;

    @NonNull
    public static BLApplication sInstance;
    private static boolean sMainProcess;

    /**
     * Created along with the instance, so its constructor sets the root level to INFO and adds a
     * LogCat appender before attachBaseContext or onCreate runs.
     */
    @NonNull
    protected final Logging mLogging = new Logging();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sInstance = this;
        // Computed here because attachBaseContext runs before onCreate, so the flag is ready for
        // the checks there.
        sMainProcess = ProcessUtils.isMainProcess(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (sMainProcess) {
            AppConfig.loadLocalConfig(getApplicationContext());
        }

        if (sMainProcess) {
            registerActivityLifecycleCallbacks(new ScreenOrientationLocker());
        }

        // Crashlytics is set up before the watchdog starts because the watchdog's listener reports
        // through Crashlytics.logException.
        Fabric.with(this, new Crashlytics());
        new ANRWatchDog()
                .setReportMainThreadOnly()
                .setANRListener(e -> {
                    Crashlytics.logException(e);
                    log.error("ANR detected", e);
                })
                .start();
    }
}
