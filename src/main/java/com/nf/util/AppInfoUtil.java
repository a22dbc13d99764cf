/*
 * Answers questions about the running app from a stored application context: version, channel and
 * install times from the package manager, manifest meta-data flags, and resource values.
 * SetContext must be called before any other method, since each one reads the static context.
 * Package info and meta-data are fetched again on every call, apart from the version code, which
 * setVersionCode caches for getVersionCode. Failed package lookups are logged and answered with an
 * empty string, zero or false.
 */
package com.nf.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Facts about the app: its package info, manifest meta-data and resources, read through the
 * application context that BaseApplication hands in.
 */
public class AppInfoUtil {
    private static Context mContext;
    /**
     * Cached by setVersionCode; it stays 0 until that runs, and also if the package lookup fails.
     */
    private static int mVersionCode;

    public static void SetContext(Context context) {
        // Keeps the application context rather than the one passed in, so an activity handed in is
        // not held past its life.
        mContext = context.getApplicationContext();
    }

    public static Context GetContext() {
        return mContext;
    }

    public static void setVersionCode() {
        PackageInfo info = packageInfo();
        if (info != null) {
            mVersionCode = info.versionCode;
        }
    }

    public static int getVersionCode() {
        return mVersionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info != null ? info.versionName : "";
    }

    public static String getChannelId() {
        Bundle metaData = metaData();
        if (metaData == null) {
            return "";
        }
        // A missing lib_channel entry yields an empty string, just as unreadable meta-data does.
        return metaData.getString("lib_channel", "");
    }

    public static long getFirstInstallTime() {
        PackageInfo info = packageInfo();
        return info != null ? info.firstInstallTime : 0L;
    }

    public static long getLastUpdateTime() {
        PackageInfo info = packageInfo();
        return info != null ? info.lastUpdateTime : 0L;
    }

    public static boolean GetResBool(int id) {
        return mContext.getResources().getBoolean(id);
    }

    public static int GetResInt(int id) {
        return mContext.getResources().getInteger(id);
    }

    public static String GetResStr(int id) {
        return mContext.getResources().getString(id);
    }

    public static int[] GetResIntArray(int id) {
        return mContext.getResources().getIntArray(id);
    }

    public static boolean GetMetaBool(String name) {
        Bundle metaData = metaData();
        // False when the meta-data cannot be read or has no such key.
        return metaData != null && metaData.getBoolean(name);
    }

    public static boolean IsPortrait() {
        return mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private static PackageInfo packageInfo() {
        try {
            // Flags of 0 ask for the basic package info only, which already holds the version and
            // install times.
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            NFDebug.LogE("nf_common_lib", e);
            return null;
        }
    }

    private static Bundle metaData() {
        try {
            ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            NFDebug.LogE("nf_common_lib", e);
            return null;
        }
    }
}
