package com.ay.shakemountain.utils;

import android.util.Log;

public class LogUtil {

    /**
     * Logs msg under tag; a null msg is logged as "null".
     */
    public static void showLog(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
