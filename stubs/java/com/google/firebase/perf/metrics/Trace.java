// Stand-in for Firebase Performance's Trace: nothing is timed; start and stop are logged through AndroidLogger.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.logging.AndroidLogger;

public class Trace {
    private final String mName;

    public Trace(String name) {
        mName = name;
    }

    public void start() {
        AndroidLogger.getInstance().info("Trace " + mName + " started");
    }

    public void stop() {
        AndroidLogger.getInstance().info("Trace " + mName + " stopped");
    }
}
