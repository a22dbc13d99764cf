// Stand-in for Firebase Performance's Trace: times start to stop and logs both through AndroidLogger.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

import com.google.firebase.perf.logging.AndroidLogger;

public class Trace {
    private final String mName;
    private long mStartMs = -1;

    public Trace(String name) {
        mName = name;
    }

    public void start() {
        mStartMs = SystemClock.elapsedRealtime();
        AndroidLogger.getInstance().info("Trace " + mName + " started");
    }

    public void stop() {
        if (mStartMs < 0) {
            AndroidLogger.getInstance().info("Trace " + mName + " stopped without a start");
            return;
        }
        AndroidLogger.getInstance().info("Trace " + mName + " stopped after "
                + (SystemClock.elapsedRealtime() - mStartMs) + " ms");
    }
}
