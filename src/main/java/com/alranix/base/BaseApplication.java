package com.alranix.base;

import android.app.Application;

import com.nf.util.AppInfoUtil;

/**
 * Hands the application context to the NF utilities.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppInfoUtil.SetContext(this);
    }
}
