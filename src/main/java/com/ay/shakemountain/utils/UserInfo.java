package com.ay.shakemountain.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ay.shakemountain.apps.AppContext;

/**
 * The logged-in user, kept in the SharedPreferences file Contacts.USERINFO of the application
 * context, so it survives restarts. The preferences are looked up on every call, never cached.
 */
public class UserInfo {
    private static UserInfo userInfo;

    private UserInfo() {
    }

    public static synchronized UserInfo getInstance() {
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    private SharedPreferences sp() {
        return AppContext.context().getSharedPreferences(Contacts.USERINFO, Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        return sp().getBoolean(Contacts.ISLOGIN, false);
    }

    public void setLogin(boolean login) {
        sp().edit().putBoolean(Contacts.ISLOGIN, login).apply();
    }

    /**
     * "" when no user is stored, since a null value would cancel a request.
     */
    public String getUserId() {
        return sp().getString(Contacts.USERID, "");
    }

    public void setUserId(String userId) {
        sp().edit().putString(Contacts.USERID, userId).apply();
    }

    public String getUserDsNumber() {
        return sp().getString(Contacts.DSNUMBER, "");
    }

    public void setUserDsNumber(String dsNumber) {
        sp().edit().putString(Contacts.DSNUMBER, dsNumber).apply();
    }

    public String getGold() {
        return sp().getString(Contacts.GOLD, "0");
    }

    public void setGold(String gold) {
        sp().edit().putString(Contacts.GOLD, gold).apply();
    }

    /**
     * WeChat chosen as the way to pay.
     */
    public void setWx() {
        sp().edit().putString(Contacts.WXPAY, Contacts.WX).apply();
    }

    public String getWx() {
        return sp().getString(Contacts.WXPAY, Contacts.WX);
    }

    /**
     * Alipay chosen as the way to pay.
     */
    public void setZfb() {
        sp().edit().putString(Contacts.ZFBPAY, Contacts.ZFB).apply();
    }

    public String getZfb() {
        return sp().getString(Contacts.ZFBPAY, Contacts.ZFB);
    }

    /**
     * True until the user agrees to the first-launch dialog.
     */
    public boolean isFirstOpen() {
        return sp().getBoolean(Contacts.ISFIRSTOPEN, true);
    }

    public void setFirstOpen(boolean first) {
        sp().edit().putBoolean(Contacts.ISFIRSTOPEN, first).apply();
    }

    /**
     * Logout: forgets the user; the first-open flag and the pay choice stay.
     */
    public void clearAccess() {
        sp().edit()
                .remove(Contacts.USERID)
                .remove(Contacts.ISLOGIN)
                .remove(Contacts.DSNUMBER)
                .remove(Contacts.GOLD)
                .apply();
    }
}
