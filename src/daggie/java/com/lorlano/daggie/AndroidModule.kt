/*
 * Dagger provider methods that each turn the bound Application into one framework object: the
 * application itself as Context, a system service looked up by its name constant, its assets or
 * content resolver, a newly built Geocoder, or a main-thread Handler. Most go through the private
 * service helper, which does the lookup and the cast.
 */
package com.lorlano.daggie

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.Application
import android.app.DownloadManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.location.Geocoder
import android.location.LocationManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.inputmethod.InputMethodManager

import dagger.Module
import dagger.Provides

/**
 * Binds the application as the Context and the platform services taken from it. Nothing is
 * scoped: each request asks the application again.
 */
@Module
class AndroidModule {
    /**
     * Every injected Context is the application, so it never carries an activity's theme or
     * window.
     */
    @Provides
    internal fun context(application: Application): Context = application

    /**
     * The name constant picks the service; the cast to the declared return type fails with
     * ClassCastException if name and type don't match.
     */
    @Provides
    internal fun activityManager(application: Application): ActivityManager = application.service(Context.ACTIVITY_SERVICE)

    @Provides
    internal fun alarmManager(application: Application): AlarmManager = application.service(Context.ALARM_SERVICE)

    /**
     * Taken straight from the application, not through the service helper.
     */
    @Provides
    internal fun assetManager(application: Application): AssetManager = application.assets

    @Provides
    internal fun audioManager(application: Application): AudioManager = application.service(Context.AUDIO_SERVICE)

    @Provides
    internal fun connectivityManager(application: Application): ConnectivityManager =
        application.service(Context.CONNECTIVITY_SERVICE)

    @Provides
    internal fun contentResolver(application: Application): ContentResolver = application.contentResolver

    @Provides
    internal fun downloadManager(application: Application): DownloadManager = application.service(Context.DOWNLOAD_SERVICE)

    /**
     * Built anew for each request rather than looked up as a system service.
     */
    @Provides
    internal fun geocoder(application: Application): Geocoder = Geocoder(application)

    @Provides
    internal fun inputMethodManager(application: Application): InputMethodManager =
        application.service(Context.INPUT_METHOD_SERVICE)

    @Provides
    internal fun keyguardManager(application: Application): KeyguardManager = application.service(Context.KEYGUARD_SERVICE)

    @Provides
    internal fun locationManager(application: Application): LocationManager = application.service(Context.LOCATION_SERVICE)

    @Provides
    internal fun notificationManager(application: Application): NotificationManager =
        application.service(Context.NOTIFICATION_SERVICE)

    @Provides
    internal fun telephonyManager(application: Application): TelephonyManager = application.service(Context.TELEPHONY_SERVICE)

    /** A handler posting to the main thread. */
    @Provides
    internal fun handler(): Handler = Handler(Looper.getMainLooper())

    /**
     * The cast is unchecked here because T is erased; the real type check happens where each
     * provider returns the result as its concrete type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Application.service(name: String): T = getSystemService(name) as T
}
