// Stand-in for the Facebook SDK's app events logger: each event is logged (tag AppEventsLogger) with
// its name, its value when given and every key=value of its parameters; no server.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        log(eventName, "", parameters);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        log(eventName, " valueToSum=" + valueToSum, parameters);
    }

    private void log(String eventName, String value, Bundle parameters) {
        StringBuilder sb = new StringBuilder(eventName).append(value);
        if (parameters != null) {
            for (String key : new TreeSet<>(parameters.keySet())) {
                sb.append(' ').append(key).append('=').append(parameters.get(key));
            }
        }
        Log.i(TAG, sb.toString());
    }
}
