// Stand-in for the TradPlus ad SDK: plain behaviour so the app's ad code runs; no network.
package com.tradplus.ads.base.util;

import android.util.Log;

import java.util.Map;

/**
 * User segments for the SDK's targeting. The stand-in only logs them.
 */
public class SegmentUtils {
    public static void initCustomMap(Map<String, String> customMap) {
        Log.d("SegmentUtils", "initCustomMap " + customMap);
    }
}
