package com.nf.ad;

import com.nf.entry.GameEntry;
import com.nf.util.NFBundle;
import com.nf.util.NFDebug;

/**
 * Events of the ad SDK's start, sent to Firebase (when it is running) with the ad platform's name.
 */
public class AdAnalytics {
    private static String mPlatform = "";

    public static void SetPlatform(String platform) {
        mPlatform = platform;
    }

    public static void AnaInit() {
        LogEvent("nf_ad_sdk_init");
    }

    public static void AnaInitSuccess() {
        LogEvent("nf_ad_sdk_init_success");
    }

    private static void LogEvent(String name) {
        NFDebug.LogD("nf_ad_lib", name, " platform=", mPlatform);
        if (GameEntry.FBBase() != null) {
            NFBundle bundle = NFBundle.CreateAuto("ad_platform", mPlatform);
            GameEntry.FBBase().OnEvent(name, bundle);
            bundle.recycle();
        }
    }
}
