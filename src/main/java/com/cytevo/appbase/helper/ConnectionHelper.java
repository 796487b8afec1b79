/*
 * Reports whether the active network is connected, false for a null context or when no
 * connectivity service or active network is found.
 */
package com.cytevo.appbase.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public final class ConnectionHelper {

    private ConnectionHelper() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvalaible(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that is still connecting counts as not available.
        return info != null && info.isConnected();
    }
}
