// Stand-in for Firebase Performance's logger: writes to logcat (tag FirebasePerformance) only while
// logcat output is enabled (off until setLogcatEnabled(true)).
package com.google.firebase.perf.logging;

import android.util.Log;

public class AndroidLogger {
    private static final String TAG = "FirebasePerformance";
    private static AndroidLogger sInstance;
    private boolean mLogcatEnabled = false;

    public static synchronized AndroidLogger getInstance() {
        if (sInstance == null) {
            sInstance = new AndroidLogger();
        }
        return sInstance;
    }

    public void setLogcatEnabled(boolean logcatEnabled) {
        mLogcatEnabled = logcatEnabled;
    }

    public boolean isLogcatEnabled() {
        return mLogcatEnabled;
    }

    public void info(String msg) {
        if (mLogcatEnabled) {
            Log.i(TAG, msg);
        }
    }
}
