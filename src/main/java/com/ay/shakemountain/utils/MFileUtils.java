package com.ay.shakemountain.utils;

import android.os.Environment;

/**
 * Where downloads go. The getDownload* / getCustomVideo values are public directory types for
 * DownloadManager.Request.setDestinationInExternalPublicDir (standard ones, as Android 10 requires);
 * getCustomMusic is the absolute folder that music downloads land in.
 */
public class MFileUtils {

    public static String getDownloadMusic() {
        return Environment.DIRECTORY_MUSIC;
    }

    /**
     * The same folder as the public directory getDownloadMusic().
     */
    public static String getCustomMusic() {
        return Environment.getExternalStoragePublicDirectory(getDownloadMusic()).getAbsolutePath();
    }

    public static String getDownloadVideo() {
        return Environment.DIRECTORY_MOVIES;
    }

    public static String getCustomVideo() {
        return Environment.DIRECTORY_MOVIES;
    }
}
