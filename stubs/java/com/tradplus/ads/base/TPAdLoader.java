// Stand-in for the TradPlus ad SDK: plain behaviour so the app's ad code runs; no network.
package com.tradplus.ads.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

/**
 * What the stand-in's ad objects share. A load answers on the main looper: loaded for a non-empty
 * unit id, failed for an empty one. The ad is ready from a successful load until it is shown.
 */
public abstract class TPAdLoader {
    protected final String mTag = getClass().getSimpleName();
    protected final String mUnitId;
    private final String mFormat;
    private LoadAdEveryLayerListener mLayerListener;
    /** Info of the loaded ad; null while none is ready. */
    protected TPAdInfo mReadyInfo;
    protected boolean mDestroyed;

    protected TPAdLoader(Context context, String unitId, String format) {
        mUnitId = unitId;
        mFormat = format;
        Log.d(mTag, "new " + mTag + " context=" + context + " unitId=" + unitId);
    }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        Log.d(mTag, "setAllAdLoadListener " + listener);
        mLayerListener = listener;
    }

    public boolean isReady() {
        boolean ready = mReadyInfo != null;
        Log.d(mTag, "isReady " + mUnitId + " -> " + ready);
        return ready;
    }

    /** The ready ad, which a show uses up; null (logged) when none is ready. */
    protected TPAdInfo takeReady() {
        TPAdInfo info = mReadyInfo;
        mReadyInfo = null;
        if (info == null) {
            Log.d(mTag, "showAd: no ad is ready");
        }
        return info;
    }

    public void entryAdScenario(String sceneId) {
        Log.d(mTag, "entryAdScenario " + sceneId);
    }

    /** After this no callback is delivered and nothing is ready. */
    public void onDestroy() {
        Log.d(mTag, "onDestroy " + mUnitId);
        mDestroyed = true;
        mReadyInfo = null;
        mLayerListener = null;
    }

    /** Posts the answer: oneLayerLoadStart, the layer's result, the ad listener's, onAdAllLoaded. */
    protected void load() {
        final TPAdInfo info = newInfo(mUnitId, mFormat);
        post(() -> {
            if (mDestroyed) {
                return;
            }
            LoadAdEveryLayerListener layers = mLayerListener;
            if (layers != null) {
                layers.oneLayerLoadStart(info);
            }
            if (isEmpty(mUnitId)) {
                TPAdError error = loadError();
                Log.d(mTag, "load failed: " + error.getErrorMsg());
                if (layers != null) {
                    layers.oneLayerLoadFailed(error, info);
                }
                onLoadFailed(error);
                if (layers != null) {
                    layers.onAdAllLoaded(false);
                }
            } else {
                Log.d(mTag, "loaded " + mUnitId + " ecpm=" + info.ecpm);
                mReadyInfo = info;
                if (layers != null) {
                    layers.oneLayerLoaded(info);
                }
                onLoaded(info);
                if (layers != null) {
                    layers.onAdAllLoaded(true);
                }
            }
        });
    }

    /** Tells the ad listener the load succeeded. */
    protected abstract void onLoaded(TPAdInfo info);

    /** Tells the ad listener the load failed. */
    protected abstract void onLoadFailed(TPAdError error);

    /** Runs the task on the main looper, where the SDK delivers its callbacks. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static boolean isEmpty(String unitId) {
        return unitId == null || unitId.isEmpty();
    }

    /** Info of a stand-in ad for the unit: source "stand-in", eCPM "1.5". */
    public static TPAdInfo newInfo(String unitId, String format) {
        TPAdInfo info = new TPAdInfo();
        info.tpAdUnitId = unitId;
        info.format = format;
        info.adSourceName = "stand-in";
        info.adSourceId = "stand-in";
        info.adNetworkId = "0";
        info.ecpm = "1.5";
        return info;
    }

    public static TPAdError loadError() {
        return new TPAdError(1001, "ad unit id is empty");
    }

    /** The plain view a shown banner or splash holds: white "Ad" on a solid blue ground. */
    public static TextView adView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(33, 102, 172));
        view.setGravity(Gravity.CENTER);
        view.setPadding(16, 8, 16, 8);
        return view;
    }
}
