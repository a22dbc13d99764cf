package com.nf.adapter;

import android.app.Activity;
import android.content.Intent;

import com.nf.util.NFDebug;

/**
 * Base of every library adapter that GameEntry keeps by name. The lifecycle hooks are reached from
 * GameEntry.Activity() and do nothing unless a subclass overrides them.
 */
public class BaseAdapter {
    protected Activity mActivity;

    /**
     * Logs VERSION_NAME of the library's BuildConfig class, or that the class is absent.
     */
    public void LogVersionName(String libName, String buildConfigClassName) {
        try {
            Object version = Class.forName(buildConfigClassName).getField("VERSION_NAME").get(null);
            NFDebug.LogI(libName, "version ", String.valueOf(version));
        } catch (Exception e) {
            NFDebug.LogI(libName, "no version: ", buildConfigClassName, " is absent");
        }
    }

    public void Init(Activity activity) {
        mActivity = activity;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void handlePushData(boolean isPush) {
    }
}
