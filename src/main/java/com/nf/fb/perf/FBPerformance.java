/*
 * Wraps Firebase Performance. Init switches Firebase's logcat output on or off from a boolean
 * resource. startPerformance and stopPerformance keep running traces in a shared static map keyed
 * by a caller-supplied name, so a stop must use the same key as its start.
 */
package com.nf.fb.perf;

import android.app.Activity;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.metrics.Trace;
import com.nf.adapter.BaseAdapter;
import com.nf.fbperf.R;
import com.nf.util.AppInfoUtil;
import com.nf.util.NFDebug;

import java.util.HashMap;
import java.util.Map;

public class FBPerformance extends BaseAdapter {
    private static final String TAG = "FBCrashlytics";

    private static FBPerformance mFBPerformanceInstance;
    public static Map<String, Trace> mTraceMap = new HashMap<>();
    /**
     * Every trace gets this same Firebase name; only the map key tells the traces apart locally.
     */
    private String STARTUP_TRACE_NAME = "startup_trace";

    public FBPerformance() {
        LogVersionName("nf_firebase_performance_lib", "com.nf.fbperf.BuildConfig");
    }

    public static FBPerformance getInstance() {
        if (mFBPerformanceInstance == null)
            mFBPerformanceInstance = new FBPerformance();
        return mFBPerformanceInstance;
    }

    @Override
    public void Init(Activity activity) {
        boolean isConfig = AppInfoUtil.GetResBool(R.bool.lib_firebase_log_enabled);
        AndroidLogger.getInstance().setLogcatEnabled(isConfig);
    }

    private void startPerformance(String worldName) {
        Trace trace = FirebasePerformance.getInstance()
                .newTrace(STARTUP_TRACE_NAME);
        NFDebug.LogD(TAG, "Starting trace");
        trace.start();

        // A second start with the same key replaces the earlier trace in the map without calling
        // stop on it.
        mTraceMap.put(worldName, trace);
    }

    private void stopPerformance(String worldName) {
        // An unknown key does nothing. Removing the trace after stop makes a repeated stop for the
        // same key a no-op.
        if (mTraceMap.containsKey(worldName)) {
            mTraceMap.get(worldName).stop();
            mTraceMap.remove(worldName);
        }
    }
}
