// Stand-in for the old Weibo SDK (com.sina.weibo.sdk 4.x API; only an incompatible 11.x is served): a
// Weibo share message; the app fills only its text part.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
}
