// Stand-in for the old Weibo SDK (com.sina.weibo.sdk 4.x API; only an incompatible 11.x is served): the
// text part of a Weibo share.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
    public String title;
    public String actionUrl;
}
