// Stand-in for the old Weibo SDK (com.sina.weibo.sdk 4.x API; only an incompatible 11.x is served). There
// is no Weibo app to hand a share to, so every share fails: shareMessage records a failure and, on the
// main thread, reports onWbShareFail() to the callback it can find (the activity itself, or a resumed
// support fragment of it that implements WbShareCallback); otherwise the failure is reported by the next
// doResultIntent call. doResultIntent reports nothing when no share is pending.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private final Activity activity;
    private boolean failurePending;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public void registerApp() {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        failurePending = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            WbShareCallback callback = findCallback();
            if (callback != null) {
                doResultIntent(null, callback);
            }
        });
    }

    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (failurePending && callback != null) {
            failurePending = false;
            callback.onWbShareFail();
        }
    }

    private WbShareCallback findCallback() {
        if (activity instanceof WbShareCallback) {
            return (WbShareCallback) activity;
        }
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof WbShareCallback && fragment.isResumed()) {
                    return (WbShareCallback) fragment;
                }
            }
        }
        return null;
    }
}
