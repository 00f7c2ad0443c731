// Stand-in for the old Weibo SDK (com.sina.weibo.sdk 4.x API; only an incompatible 11.x is served): the
// outcome of a Weibo share.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
