package com.ay.shakemountain.ui.home.activity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Single values kept in the SharedPreferences file "share_data".
 */
public class SharedPrefrenceUtils {
    private static final String FILE_NAME = "share_data";

    /**
     * Stores a String, Integer, Long, Float or Boolean as it is, anything else as its toString().
     */
    public static void putObject(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * The stored value, or "" if there is none.
     */
    public static Object getObject(Context context, String key) {
        Object value = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getAll().get(key);
        return value == null ? "" : value;
    }
}
