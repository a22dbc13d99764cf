package com.nf.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * Logging helpers of the NF libraries. With two or more parts the first part is the tag and the
 * rest are joined into the message; a single part is logged under the tag "nf_debug".
 */
public class NFDebug {
    private static final String DEFAULT_TAG = "nf_debug";

    public static void LogD(String... parts) {
        Log.d(tag(parts), message(parts));
    }

    public static void LogI(String... parts) {
        Log.i(tag(parts), message(parts));
    }

    public static void LogW(String... parts) {
        Log.w(tag(parts), message(parts));
    }

    public static void LogE(String... parts) {
        Log.e(tag(parts), message(parts));
    }

    public static void LogE(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }

    public static String LogStr(Object obj) {
        return String.valueOf(obj);
    }

    /**
     * The name of an ad type code, as TradPlusService registers them.
     */
    public static String LogAdType(int type) {
        switch (type) {
            case 1:
                return "banner top";
            case 2:
                return "banner";
            case 3:
                return "interstitial";
            case 4:
                return "rewarded video";
            case 5:
                return "native";
            case 7:
                return "splash";
            case 8:
                return "native banner";
            case 9:
                return "native banner top";
            case 12:
                return "rewarded interstitial";
            case 13:
                return "native interstitial";
            case 14:
                return "interstitial graphic";
            default:
                return "type " + type;
        }
    }

    /**
     * Whether the app is a debuggable build; read from the application info on each call.
     */
    public static boolean IsDebug() {
        Context context = AppInfoUtil.GetContext();
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private static String tag(String[] parts) {
        if (parts.length >= 2) {
            return String.valueOf(parts[0]);
        }
        return DEFAULT_TAG;
    }

    private static String message(String[] parts) {
        if (parts.length == 0) {
            return "";
        }
        if (parts.length == 1) {
            return String.valueOf(parts[0]);
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 1; i < parts.length; i++) {
            builder.append(parts[i]);
        }
        return builder.toString();
    }
}
