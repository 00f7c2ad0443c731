package com.ay.shakemountain.apps;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;

/**
 * The application: global Context for code that has none (UserInfo, SystemUtils, Constance), the
 * IM SDK set-up, and the video cache proxy used by the detail player.
 */
public class AppContext extends Application {

    /** Tencent IM SDKAppID; a placeholder, like the other app ids in the code. */
    private static final int IM_SDK_APP_ID = 0;

    public static AppContext instance;
    private static HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        TIMManager.getInstance().init(this, new TIMSdkConfig(IM_SDK_APP_ID));
    }

    public static Context context() {
        return instance;
    }

    /**
     * One proxy for the whole app, created on first use.
     */
    public static synchronized HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }
}
