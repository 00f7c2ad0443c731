/*
 * Reports whether the active network is connected, looked up through the application context from
 * AppContext.
 */
package com.ay.shakemountain.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ay.shakemountain.apps.AppContext;

public class SystemUtils {

    /**
     * True when a network is connected.
     */
    public static boolean checkNetWork() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // With no active network this is null, and that counts as offline.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
