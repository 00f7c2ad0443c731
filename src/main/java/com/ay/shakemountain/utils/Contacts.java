/*
 * Holds string constants. Only TAB_SELECT_POS and VIDEOTYPE are public; the rest can be read only
 * from this package.
 */
package com.ay.shakemountain.utils;

public class Contacts {
    public static final String TAB_SELECT_POS = "appidtab_select_pos";

    static final String USERINFO = "appid_userinfo";

    static final String WXPAY = "wxpay";
    static final String ZFBPAY = "zfbpay";

    static final String ZFB = "alipay";
    static final String WX = "wx";

    static final String DSNUMBER = "dsnumber";

    static final String ISFIRSTOPEN = "isFirstOpen";
    static final String ISLOGIN = "isLogin";
    static final String USERID = "userId";
    static final String GOLD = "GOLD";
    public static final String VIDEOTYPE = "videotype";
}
