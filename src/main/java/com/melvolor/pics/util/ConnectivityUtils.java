/*
 * Reports two facts about the device's network through ConnectivityManager: whether an active
 * network is connected, and whether the current connection should be treated as metered. Both
 * public checks get the manager through getConnectivityManager. The connected-network lookup is
 * shared by the availability check and by the pre-API-16 Wi-Fi fallback.
 */
package com.melvolor.pics.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.Nullable;

import lombok.NonNull;

/**
 * Utility for dealing with network connections.
 */
public final class ConnectivityUtils {
    private ConnectivityUtils() {}

    public static boolean isNetworkAvailable(@NonNull final Context context) {
        return getConnectedNetworkInfo(context) != null;
    }

    public static boolean isConnectionMetered(@NonNull final Context context) {
        boolean isConnectionMetered;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            final ConnectivityManager connectivityManager = getConnectivityManager(context);
            // A missing ConnectivityManager counts as metered, so callers treat data as costly
            // when they cannot tell.
            isConnectionMetered = connectivityManager == null || connectivityManager.isActiveNetworkMetered();
        } else {
            // Before API 16 there is no isActiveNetworkMetered, so only a connected Wi-Fi network
            // counts as unmetered. Having no connection at all also yields metered.
            isConnectionMetered = !isConnectedViaWifi(context);
        }
        return isConnectionMetered;
    }

    private static boolean isConnectedViaWifi(@NonNull final Context context) {
        final NetworkInfo networkInfo = getConnectedNetworkInfo(context);
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @Nullable
    private static NetworkInfo getConnectedNetworkInfo(@NonNull final Context context) {
        final ConnectivityManager connectivityManager = getConnectivityManager(context);
        final NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        // An active network that is not yet connected is reported as null, the same as having no
        // network.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() ? activeNetworkInfo : null;
    }

    @Nullable
    private static ConnectivityManager getConnectivityManager(@NonNull final Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
