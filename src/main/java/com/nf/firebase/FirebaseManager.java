package com.nf.firebase;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.nf.ad.AdInfo;
import com.nf.analytics.AnalyticsBase;
import com.nf.cinterface.CallBackFireBase;
import com.nf.entry.GameEntry;
import com.nf.event.NFEvent;
import com.nf.model.FBCData;
import com.nf.model.NFList;
import com.nf.notification.NFNotification;
import com.nf.util.NFBundle;
import com.nf.util.NFDebug;

import java.util.Map;

/**
 * Firebase Analytics and Remote Config for the game. Registered as "nf_firebase_lib", so it is
 * GameEntry.FBBase() once InitAnalytics ran.
 */
public class FirebaseManager extends AnalyticsBase {
    private static final String TAG = "nf_firebase_lib";
    private static FirebaseManager mInstance;
    private FirebaseAnalytics mFirebaseAnalytics;

    public FirebaseManager() {
        LogVersionName("nf_firebase_lib", "com.nf.firebase.BuildConfig");
    }

    /**
     * Starts Analytics and Remote Config. The callback gets every remote config key and value on
     * the main thread once the defaults of defaultsXml are set.
     */
    public static void InitAnalytics(Activity activity, int defaultsXml, CallBackFireBase callBack) {
        if (mInstance == null) {
            mInstance = new FirebaseManager();
        }
        mInstance.initAnalytics(activity, defaultsXml, callBack);
    }

    private void initAnalytics(Activity activity, int defaultsXml, CallBackFireBase callBack) {
        mActivity = activity;
        FirebaseApp.initializeApp(activity);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        GameEntry.Adapter().AddAdapters("nf_firebase_lib", this);
        // The handler is passed by name, so a rename of onFirebaseListener must be made here too.
        NFNotification.Subscribe("Firebase_onEvent", this, "onFirebaseListener");
        initRemoteConfig(defaultsXml, callBack);
    }

    private void initRemoteConfig(int defaultsXml, CallBackFireBase callBack) {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(defaultsXml).addOnCompleteListener(task -> {
            // On failure the values already in effect are still handed on.
            if (!task.isSuccessful()) {
                NFDebug.LogE(TAG, "remote config defaults failed: ", String.valueOf(task.getException()));
            }
            NFList<FBCData> list = new NFList<>();
            for (Map.Entry<String, FirebaseRemoteConfigValue> entry : remoteConfig.getAll().entrySet()) {
                list.add(new FBCData(entry.getKey(), entry.getValue().asString()));
            }
            NFDebug.LogD(TAG, "remote config ", list.toString());
            if (callBack != null) {
                callBack.onCallBack(list);
            }
        });
    }

    private void onFirebaseListener(NFEvent event) {
        if (event == null) return;
        // Arguments: the event name, then its NFBundle.
        if (event.mType.equals("LogEvent_NFBundle")) {
            OnEvent(event.getString(0), (NFBundle) event.getObject(1));
        }
    }

    /**
     * The caller keeps the bundle and may recycle it once this returns.
     */
    @Override
    public void OnEvent(String name, NFBundle bundle) {
        NFDebug.LogD(TAG, "OnEvent ", name);
        mFirebaseAnalytics.logEvent(name, bundle.bundle());
    }

    /**
     * Logs the impression's revenue as Firebase's ad_impression event, in USD.
     */
    @Override
    public void AnalyticsAdTaiChi(AdInfo info) {
        Bundle params = new Bundle();
        params.putString("ad_platform", info.mAdPlatform);
        params.putString("ad_source", info.adSourceName);
        params.putString("ad_format", info.mFormat);
        params.putString("ad_unit_name", info.adUnitId);
        params.putDouble("value", info.mRevenue);
        params.putString("currency", "USD");
        mFirebaseAnalytics.logEvent("ad_impression", params);
    }
}
