// Stand-in for the old Weibo SDK (com.sina.weibo.sdk 4.x API; only an incompatible 11.x is served): keeps
// the app's registration. No Weibo app or Weibo server is ever reached.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }
}
