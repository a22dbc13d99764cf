package com.nf.firebase;

import android.app.Activity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nf.event.NFEvent;
import com.nf.notification.NFNotification;
import com.nf.util.NFDebug;

/**
 * Crashlytics for the game: records the exceptions sent as "LogException" on the
 * "Firebase_Data_Log" channel.
 */
public class FBCrashlytics {
    private static final String TAG = "nf_firebase_crashlytics_lib";
    private static FBCrashlytics mInstance;

    public static void InitActivity(Activity activity, boolean isDebug) {
        NFDebug.LogI(TAG, "InitActivity ", activity.getClass().getName(), " isDebug=", String.valueOf(isDebug));
        if (mInstance == null) {
            mInstance = new FBCrashlytics();
        }
        FirebaseCrashlytics.getInstance();
        // The handler is passed by name, so a rename of onDataLogListener must be made here too.
        NFNotification.Subscribe("Firebase_Data_Log", mInstance, "onDataLogListener");
    }

    private void onDataLogListener(NFEvent event) {
        if (event == null) return;
        // The first argument must be a Throwable.
        if (event.mType.equals("LogException")) {
            FirebaseCrashlytics.getInstance().recordException((Throwable) event.getObject(0));
        }
    }
}
