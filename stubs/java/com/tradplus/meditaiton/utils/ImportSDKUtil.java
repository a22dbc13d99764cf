// Stand-in for the TradPlus ad SDK: plain behaviour so the app's ad code runs; no network.
package com.tradplus.meditaiton.utils;

import android.app.Activity;
import android.util.Log;

/**
 * Opens TradPlus's test tools. The stand-in only logs the request.
 */
public class ImportSDKUtil {
    private static ImportSDKUtil sInstance;

    public static synchronized ImportSDKUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ImportSDKUtil();
        }
        return sInstance;
    }

    public void showTestTools(Activity activity, String appId) {
        Log.d("TradPlusTestTools", "showTestTools activity=" + activity + " appId=" + appId);
    }
}
