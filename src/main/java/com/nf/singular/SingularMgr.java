package com.nf.singular;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.nf.ad.data.AdRevenueData;
import com.nf.analytics.AnalyticsBase;
import com.nf.entry.GameEntry;
import com.nf.util.NFDebug;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;
import com.singular.sdk.SingularConfig;

/**
 * Singular attribution for the game: registered as "nf_singular_lib" once started, and sends the
 * ad revenue handed to OnEvent(AdRevenueData).
 */
public class SingularMgr extends AnalyticsBase {
    private static final String TAG = "nf_singular_lib";
    private static SingularMgr mInstance;

    public SingularMgr() {
        LogVersionName("nf_singular_lib", "com.nf.singular.BuildConfig");
    }

    /**
     * Reads lib_api_key and lib_secret from the "Singular" section of the app's config; without
     * that section Singular is not started and not registered.
     */
    public static void InitSdk(Activity activity) {
        JSONObject config = GameEntry.ConfigService().GetConfig();
        JSONObject singular = config != null ? config.getJSONObject("Singular") : null;
        if (singular == null) {
            NFDebug.LogE(TAG, "InitSdk: no Singular config");
            return;
        }
        if (mInstance == null) {
            mInstance = new SingularMgr();
        }
        mInstance.mActivity = activity;
        Singular.init(activity, new SingularConfig(singular.getString("lib_api_key"), singular.getString("lib_secret")));
        GameEntry.Adapter().AddAdapters("nf_singular_lib", mInstance);
    }

    /**
     * The caller keeps the data and may recycle it once this returns.
     */
    @Override
    public void OnEvent(AdRevenueData data) {
        NFDebug.LogD(TAG, "adRevenue ", data.eventType);
        Singular.adRevenue(new SingularAdData(data.adPlatform, data.currency, data.revenue)
                .withNetworkName(data.networkName)
                .withAdGroupId(data.adGroupId));
    }
}
