/*
 * Reads and writes typed values in one private SharedPreferences file named after the package. The
 * file is opened through AppInfoUtil's context, which must be set first. Missing keys read as 0,
 * false or an empty string, and GetLong returns the default it is given.
 */
package com.nf.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings kept in the app's default SharedPreferences.
 */
public class NFSetting {

    public static int GetInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static boolean GetBool(String key) {
        return prefs().getBoolean(key, false);
    }

    public static long GetLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static String GetString(String key) {
        return prefs().getString(key, "");
    }

    public static void SetLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void SetBool(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * apply writes to disk asynchronously, but a read made right after already sees the new value
     * in memory.
     */
    public static void SetString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs() {
        Context context = AppInfoUtil.GetContext();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
