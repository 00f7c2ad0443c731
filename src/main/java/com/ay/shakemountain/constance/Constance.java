package com.ay.shakemountain.constance;

import android.content.Context;

import com.ay.shakemountain.apps.AppContext;

import java.io.File;

/**
 * App-wide constants: log tags, the server address and the HTTP cache directory.
 */
public class Constance {

    public static final String D = "shakemountain_d";
    public static final String E = "shakemountain_e";
    public static final String VOICE_VIDEO = "voice_video";
    public static final String LITEAV = "liteav";

    /** The one server setting: system property shakemountain.server (no trailing slash). */
    public static final String SERVER_URL = System.getProperty("shakemountain.server", "https://video.example");
    public static final String AVATAR_HOST = System.getProperty("shakemountain.server", "https://video.videoapp.example");

    /** OkHttp cache directory, under the app's cache dir (java.io.tmpdir when there is no app). */
    public static final String PATH_CACHE = cacheDir() + File.separator + "NetCache";

    private static String cacheDir() {
        Context context = AppContext.context();
        return context != null ? context.getCacheDir().getAbsolutePath() : System.getProperty("java.io.tmpdir");
    }
}
