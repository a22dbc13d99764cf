// Stand-in for the Facebook SDK's start: logs what it was handed; no server.
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {
    private static final String TAG = "FacebookSdk";

    public static void sdkInitialize(Context context) {
        Log.i(TAG, "sdkInitialize " + context.getPackageName());
    }

    public static void setAutoInitEnabled(boolean flag) {
        Log.i(TAG, "setAutoInitEnabled " + flag);
    }

    public static void setAutoLogAppEventsEnabled(boolean flag) {
        Log.i(TAG, "setAutoLogAppEventsEnabled " + flag);
    }
}
