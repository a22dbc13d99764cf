// Stand-in for Firebase Performance's URL connection instrumentation: hands back the connection it
// was given, unwrapped, and logs it through AndroidLogger.
package com.google.firebase.perf.network;

import com.google.firebase.perf.logging.AndroidLogger;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        AndroidLogger.getInstance().info("instrument " + connection);
        return connection;
    }
}
