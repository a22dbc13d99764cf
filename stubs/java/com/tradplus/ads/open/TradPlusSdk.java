// Stand-in for the TradPlus ad SDK: plain behaviour so the app's ad code runs; no network.
package com.tradplus.ads.open;

import android.content.Context;
import android.util.Log;

import com.tradplus.ads.base.TPAdLoader;

/**
 * SDK start. initSdk always succeeds; the listener hears it on the main looper.
 */
public class TradPlusSdk {
    private static final String TAG = "TradPlusSdk";
    private static TradPlusInitListener sInitListener;

    public interface TradPlusInitListener {
        void onInitSuccess();
    }

    public static void setTradPlusInitListener(TradPlusInitListener listener) {
        Log.d(TAG, "setTradPlusInitListener " + listener);
        sInitListener = listener;
    }

    public static void initSdk(Context context, String appId) {
        Log.d(TAG, "initSdk context=" + context + " appId=" + appId);
        TPAdLoader.post(() -> {
            Log.d(TAG, "onInitSuccess");
            if (sInitListener != null) {
                sInitListener.onInitSuccess();
            }
        });
    }

    public static void setDebugMode(boolean debug) {
        Log.d(TAG, "setDebugMode " + debug);
    }
}
