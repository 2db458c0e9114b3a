/*
 * Reports connectivity from ConnectivityManager's active network. isOnline is true only when such
 * a network exists and is connected.
 */
package com.telratix.pokemongui.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    /**
     * Check if there is any connectivity
     *
     * @param context
     * @return boolean
     */
    public static boolean isOnline(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo2(context);
        return (networkInfo != null && networkInfo.isConnected());
    }

    public static NetworkInfo getActiveNetworkInfo2(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when there is no active network, which isOnline treats as offline.
        return cm.getActiveNetworkInfo();
    }
}
